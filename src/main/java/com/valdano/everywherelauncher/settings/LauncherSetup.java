/*
 * Provides a static initialize entry point whose body does nothing.
 */
package com.valdano.everywherelauncher.settings;

public class LauncherSetup
{
    public static void initialize()
    {
    }
}
