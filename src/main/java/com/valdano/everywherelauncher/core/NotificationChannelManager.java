/*
 * On Android O and later, removes any channel whose id equals the app name string and then, only
 * if the app has no channels left at all, calls NotificationChannelUtil.a twice with that name,
 * two fixed ids and two importances. CoreApp.c() calls this with the application, right after the
 * database is created.
 */
package com.valdano.everywherelauncher.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.NotificationChannelUtil;

import java.util.List;

public class NotificationChannelManager
{
    public static void ensureChannels(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The settings of a channel (e.g. its importance) only apply when the channel is first created,
            // afterwards only the user can change them.

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The count is read before and after the deletion and passed to L.a each time; the
            // second read also drives the emptiness check below.
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            L.a("Notification channels: %d", channels.size());
            // Any exception while looking up or deleting the channel is caught and handed to L.a,
            // so the creation step below still runs.
            try
            {
                String channelName = CoreApp.getInstance().getString(R.string.app_name);
                NotificationChannel channel = notificationManager.getNotificationChannel(channelName);
                if (channel != null)
                {
                    notificationManager.deleteNotificationChannel(channelName);
                }
            }
            catch (Exception e)
            {
                L.a(e);
            }

            channels = notificationManager.getNotificationChannels();
            L.a("Notification channels: %d", channels.size());

            // An app that still has any channel, under any id, gets no new channels here.
            if (channels.size() == 0)
            {
                String channelName = CoreApp.getInstance().getString(R.string.app_name);
                NotificationChannelUtil.a(notificationManager, channelName, "EVERYWHERE_LAUNCHER", NotificationManager.IMPORTANCE_MAX);
                NotificationChannelUtil.a(notificationManager, channelName, "EVERYWHERE_LAUNCHER_NO_ICON", NotificationManager.IMPORTANCE_MIN);
            }
        }
    }
}
