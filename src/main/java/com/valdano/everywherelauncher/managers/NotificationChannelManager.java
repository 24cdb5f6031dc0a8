/*
 * On Android O and later, sets up the app's notification channels: it first deletes any channel
 * whose id is the app name, then, only if no channels remain, creates two channels that share the
 * app name as their label but differ in id and importance. On older versions it does nothing.
 */
package com.valdano.everywherelauncher.managers;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.NotificationChannelUtil;

public class NotificationChannelManager
{
    public static final String CHANNEL_ID = "EVERYWHERE_LAUNCHER";
    public static final String CHANNEL_ID_HIDDEN_ICON = "EVERYWHERE_LAUNCHER_NO_ICON";

    public static void createChannels(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            L.d("Notification channels: %d", notificationManager.getNotificationChannels().size());
            // remove a channel whose id is the app name, if one exists
            try
            {
                String name = MainApp.get().getString(R.string.app_name);
                if (notificationManager.getNotificationChannel(name) != null)
                    notificationManager.deleteNotificationChannel(name);
            }
            catch (Exception e)
            {
                // Any failure while looking up or deleting that channel is only logged, so the
                // count and creation below still run.
                L.d(e);
            }
            int channels = notificationManager.getNotificationChannels().size();
            L.d("Notification channels: %d", channels);
            // Creation depends only on the total count, so if any channel already exists, neither
            // channel is created here, even if one of the two is absent.
            boolean createChannels = channels == 0;
            if (createChannels)
            {
                String name = MainApp.get().getString(R.string.app_name);
                NotificationChannelUtil.createChannel(notificationManager, name, CHANNEL_ID, NotificationManager.IMPORTANCE_MAX);
                NotificationChannelUtil.createChannel(notificationManager, name, CHANNEL_ID_HIDDEN_ICON, NotificationManager.IMPORTANCE_MIN);
            }
        }
    }
}
