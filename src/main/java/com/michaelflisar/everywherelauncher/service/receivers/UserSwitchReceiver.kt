/*
 * Restarts the overlay service when the device switches users, using a receiver registered at
 * runtime on API 17 and later. Both the background and foreground switch broadcasts are logged
 * with the user handle from the extras. Only the foreground broadcast sends a restart request to
 * OverlayService.
 */
package com.michaelflisar.everywherelauncher.service.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.lumberjack.L2

class UserSwitchReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val userBackground = intent.action == Intent.ACTION_USER_BACKGROUND
        val userForeground = intent.action == Intent.ACTION_USER_FOREGROUND

        L2.b("User switch received. User sent background = %b, User sent foreground = %b", userBackground, userForeground)

        // The non-null assertion throws if a broadcast arrives without extras; getInt returns 0
        // when the handle key is absent.
        val extras = intent.extras!!
        L2.b("user = %d", extras.getInt("android.intent.extra.user_handle"))

        if (userForeground) {
            L2.a("Restart sidebars after user switch...")
            OverlayService.sendRestartAction(context, true)
        }
    }

    companion object {

        fun registerReceiver(receiver: UserSwitchReceiver?) {
            if (receiver == null) return
            // The user-switch actions were added in API 17, so on older versions nothing is
            // registered and the receiver never fires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_USER_BACKGROUND)
                intentFilter.addAction(Intent.ACTION_USER_FOREGROUND)
                AppProvider.app.getContext().registerReceiver(receiver, intentFilter)
            }
        }

        fun unregisterReceiver(receiver: UserSwitchReceiver?) {
            if (receiver == null) return
            // This mirrors the version check in registerReceiver, because unregistering a
            // receiver that was never registered would throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                AppProvider.app.getContext().unregisterReceiver(receiver)
            }
        }
    }
}
