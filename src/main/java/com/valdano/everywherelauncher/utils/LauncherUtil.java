/*
 * Offers a static applyMode that takes a statusbar flag; its body does nothing.
 */
package com.valdano.everywherelauncher.utils;

public class LauncherUtil
{

    public static void applyMode(boolean statusbar)
    {
    }
}
