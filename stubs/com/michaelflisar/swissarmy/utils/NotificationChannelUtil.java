// Stand-in for the maker's swissarmy library: notification channel set-up.
package com.michaelflisar.swissarmy.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public final class NotificationChannelUtil {

    private NotificationChannelUtil() {
    }

    /** Creates (or updates) the channel; channels exist only from Android 8. */
    public static void createChannel(NotificationManager manager, String name, String channelId, int importance) {
        if (Build.VERSION.SDK_INT < 26)
            return;
        manager.createNotificationChannel(new NotificationChannel(channelId, name, importance));
    }
}
