/*
 * Builds a string from the first character of each whitespace-separated word of a name, returning
 * an empty string for null or blank input.
 */
package com.michaelflisar.everywherelauncher.coreutils.utils

object Util {

    fun initials(name: String?): String {
        if (name == null) return ""
        // Collapsing whitespace runs before trimming leaves no empty words after the split, so for
        // example "  Ann   Lee " becomes "AL".
        val trimmed = name.replace("\\s+".toRegex(), " ").trim { it <= ' ' }
        if (trimmed.isEmpty()) return ""
        val words = trimmed.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val initials = StringBuilder()
        for (word in words) {
            initials.append(word.substring(0, 1))
        }
        return initials.toString()
    }
}
