/*
 * Gives the inherited cached-file provider the app's authority string, which it reads through
 * getAuthority.
 */
package com.valdano.everywherelauncher.classes;

public class CachedFileProvider extends com.michaelflisar.androknife2.classes.CachedFileProvider
{
    public static String AUTHORITY = "com.valdano.everywherelauncher.CachedFileProvider";

    @Override
    protected String getAuthority()
    {
        return AUTHORITY;
    }
}
