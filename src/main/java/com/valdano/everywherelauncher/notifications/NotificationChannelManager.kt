/*
 * Sets up two notification channels on Android O and later, and hands out their ids to the code
 * that posts notifications. createChannels reads the existing channels from the system
 * NotificationManager. If the stored lastChangelog is below 162, it first deletes every channel.
 * It then creates both channels only when none remain. The two getters return the same ids used at
 * creation, so notifications posted with them land in these channels.
 */
package com.valdano.everywherelauncher.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.valdano.everywherelauncher.R
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.NotificationChannelUtil

import timber.log.Timber

object NotificationChannelManager {
    /**
     * Id of the channel created with IMPORTANCE_MAX; the channel without an icon gets its own
     * distinct id below.
     */
    private var channelId = "EVERYWHERE_LAUNCHER"
    private var channelNoIconId = "EVERYWHERE_LAUNCHER_NO_ICON"

    fun getChannelId(): String {
        return channelId
    }

    fun getChannelNoIconId(): String {
        return channelNoIconId
    }

    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // This list is read again after deleting and after creating, so the size checks and
            // log lines always reflect the system's current state.
            var channels: List<NotificationChannel> = nManager.notificationChannels


            if (L.a() && Timber.treeCount() > 0) Timber.a("Notification channels: " + channels.size)

            // channels of older versions get removed and recreated
            val lastChangelog = PrefManager.get().lastChangelog()
            // This runs on every call while lastChangelog stays below 162, not just once. If any
            // delete throws, the loop stops, and the channels not yet reached stay in place.
            if (lastChangelog < 162)
            {
                try {
                    for (i in channels.indices.reversed()) {
                        val channel = channels[i]
                        nManager.deleteNotificationChannel(channel.id)
                    }
                    if (L.a() && Timber.treeCount() > 0) Timber.a("Notification channels cleaned")
                } catch (ex: Exception) {
                    if (L.a() && Timber.treeCount() > 0) Timber.a(ex)
                }
                channels = nManager.notificationChannels
                if (L.a() && Timber.treeCount() > 0) Timber.a("Notification channels after clean: " + channels.size)
            }

            // Creation depends only on the list being empty: if even one channel survives, for
            // example only the no-icon one, neither channel is recreated.
            if (channels.size == 0) {
                // manager does not contain any channels yet, so new ones are created
                val channelName = AppProvider.get().context().getString(R.string.not_channel_name_with_icon)
                val channelNameNoIcon = AppProvider.get().context().getString(R.string.not_channel_name_without_icon)

                NotificationChannelUtil.a(nManager, channelName, channelId, NotificationManager.IMPORTANCE_MAX)
                NotificationChannelUtil.a(nManager, channelNameNoIcon, channelNoIconId, NotificationManager.IMPORTANCE_MIN)
                channels = nManager.notificationChannels
                if (L.a() && Timber.treeCount() > 0) {
                    Timber.a("Notification channels created: " + channels.size)
                }
            }
        }
    }
}
