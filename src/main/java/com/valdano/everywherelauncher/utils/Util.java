/*
 * Builds initials from a name by taking the first character of each whitespace-separated word.
 */
package com.valdano.everywherelauncher.utils;

public class Util
{
    public static String getInitials(final String fullname)
    {
        if (fullname == null)
            return "";
        // Whitespace runs collapse to one space before trimming, so split yields no empty words. "
        // ann  b  lee " gives "abl" with case kept; null or blank input gives "".
        String trimmed = fullname.replaceAll("\\s+", " ").trim();
        if (trimmed.length() == 0)
            return "";

        String[] fullnames = trimmed.split(" ");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fullnames.length; i++)
            builder.append(fullnames[i].substring(0, 1));
        return builder.toString();
    }

}
