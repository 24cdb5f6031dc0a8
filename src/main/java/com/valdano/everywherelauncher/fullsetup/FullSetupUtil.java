/*
 * A single static method that accepts an Activity and returns without doing any work.
 */
package com.valdano.everywherelauncher.fullsetup;

import android.app.Activity;

public class FullSetupUtil
{
    public static void startSetupActiviy(Activity context)
    {
    }
}
