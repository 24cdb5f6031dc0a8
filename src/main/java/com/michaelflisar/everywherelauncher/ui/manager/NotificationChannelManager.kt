/*
 * Sets up the app's notification channels on Android O and later. It reads the current channels,
 * and deletes all of them when the stored lastChangelog value is below 162. It then creates its
 * two channels only when no channel remains. As a result, a later call with any channel already
 * present changes nothing.
 */
package com.michaelflisar.everywherelauncher.ui.manager

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.NotificationChannelUtil

object NotificationChannelManager {

    val channelId = "EVERYWHERE_LAUNCHER"
    val channelIdWithoutIcon = "${channelId}_NO_ICON"

    fun createNotificationChannels(context: Context) {
        // Notification channels only exist from API 26 on, so older versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        var channels = notificationManager.notificationChannels

        L.d { "Notification channels: ${channels.size}" }

        if (PrefManager.prefs.lastChangelog() < 162) {
            try {
                // Walks the list backwards and deletes each channel by id; an exception is logged
                // and ends the loop early.
                for (i in channels.size - 1 downTo 0) {
                    val channel = channels[i]
                    notificationManager.deleteNotificationChannel(channel.id)
                }
                L.d { "Notification channels cleaned" }
            } catch (e: Exception) {
                L.e(e)
            }
            // The list is read again so that the empty check below sees the state after deletion.
            channels = notificationManager.notificationChannels
            L.d { "Notification channels after clean: ${channels.size}" }
        }

        // one channel with maximum importance (with icon) and one with minimum importance (without icon)
        if (channels.size == 0) {
            // Both names are string resources; the maximum-importance channel gets channelId, and
            // the minimum-importance one gets channelIdWithoutIcon, which is channelId with the
            // suffix _NO_ICON.
            val name = AppProvider.app.getContext().getString(R.string.not_channel_name_with_icon)
            val name2 = AppProvider.app.getContext().getString(R.string.not_channel_name_without_icon)
            NotificationChannelUtil.createChannel(notificationManager, name, channelId, NotificationManager.IMPORTANCE_MAX)
            NotificationChannelUtil.createChannel(notificationManager, name2, channelIdWithoutIcon, NotificationManager.IMPORTANCE_MIN)

            channels = notificationManager.notificationChannels
            L.d { "Notification channels created: ${channels.size}" }
        }
    }
}
