/*
 * Watches for the device switching users and restarts the sidebars when this app's user returns to
 * the foreground. Registration goes through static helpers that use the application context. Both
 * register and unregister do nothing below API 17, where the user background and foreground
 * actions were introduced, so the two calls stay symmetric on every version.
 */
package com.valdano.everywherelauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.lumberjack.L2;

public class UserSwitchReceiver extends BroadcastReceiver {

    public static void register(UserSwitchReceiver receiver) {
        if (receiver == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            IntentFilter userBackgroundFilter = new IntentFilter();
            userBackgroundFilter.addAction(Intent.ACTION_USER_BACKGROUND);
            userBackgroundFilter.addAction(Intent.ACTION_USER_FOREGROUND);
            MainApp.instance.getContext().registerReceiver(receiver, userBackgroundFilter);
        }
    }

    public static void unregister(UserSwitchReceiver receiver) {
        if (receiver == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            MainApp.instance.getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these two actions are registered, so at most one of the flags is true.
        final boolean userBackground = intent.getAction().equals(Intent.ACTION_USER_BACKGROUND);
        final boolean userForeground = intent.getAction().equals(Intent.ACTION_USER_FOREGROUND);

        L2.a("User switch received. User sent background = %b, User sent foreground = %b", userBackground, userForeground);
        // Logs the user id from the user_handle extra; Bundle.getInt gives 0 when that key is
        // absent.
        L2.a("user = %d", intent.getExtras().getInt("android.intent.extra.user_handle"));

        // Moving to the background triggers nothing; only the foreground event restarts the
        // sidebars.
        if (userForeground) {
            L2.a("Restart sidebars after user switch...");
            SidebarManagerProvider.instance.get().restartSidebars();
        }
    }

}
