/*
 * Holds two static checks on device state, each asking a system service obtained through the
 * application context held by MainApp: whether the keyguard restricts input, and whether the
 * screen is interactive.
 */
package com.valdano.everywherelauncher.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.valdano.everywherelauncher.app.MainApp;

public class ScreenUtil  {

    /**
     * checks if the screen is currently locked
     */
    public static boolean isKeyguardLocked() {
        boolean isInKeyguardRestrictedInputMode = false;

        Context context = MainApp.Companion.getContext();
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Reports true whenever the keyguard is restricting input, which this method treats as
        // locked.
        if (km.inKeyguardRestrictedInputMode()) {
            isInKeyguardRestrictedInputMode = true;
        }

        return isInKeyguardRestrictedInputMode;
    }

    /**
     * checks if the screen is currently on
     */
    public static boolean isScreenInteractive() {
        PowerManager powerManager = (PowerManager) MainApp.Companion.getContext().getSystemService(Context.POWER_SERVICE);

        boolean screenIsOn = false;
        // PowerManager.isInteractive exists from API 20 on; older versions fall back to
        // isScreenOn.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            screenIsOn = powerManager.isInteractive();
        } else {
            screenIsOn = powerManager.isScreenOn();
        }
        return screenIsOn;
    }
}
