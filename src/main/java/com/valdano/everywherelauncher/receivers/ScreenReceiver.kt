/*
 * Reacts to screen-on, screen-off and unlock broadcasts by showing or hiding sidebar overlays, or
 * by posting a close event for sidebars. The companion's register adds a filter for exactly the
 * three actions that State maps, and unregister must receive that same instance. onReceive turns
 * the intent action into a State, then branches on whether overlay mode is enabled, which is read
 * once per broadcast. With overlay mode off, only screen-off does anything, and only if the
 * close-on-screen-off preference is set.
 */
package com.valdano.everywherelauncher.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.bus.BusManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.lumberjack.L

import timber.log.Timber

class ScreenReceiver : BroadcastReceiver() {

    enum class State(val action: String) {
        ScreenOn(Intent.ACTION_SCREEN_ON),
        ScreenOff(Intent.ACTION_SCREEN_OFF),
        UserPresent(Intent.ACTION_USER_PRESENT);

        companion object {
            /**
             * Yields null for any action outside the three, including a null action, which
             * onReceive treats as unexpected.
             */
            fun fromAction(action: String?) = values().firstOrNull { it.action == action }
        }
    }

    companion object {

        fun register(receiver: ScreenReceiver?) {
            // A null receiver makes both register and unregister a silent no-op.
            if (receiver == null) return

            val intentFilter = IntentFilter().apply {
                addAction(State.ScreenOn.action)
                addAction(State.ScreenOff.action)
                addAction(State.UserPresent.action)
            }
            MainApp.get().registerReceiver(receiver, intentFilter)
        }

        fun unregister(receiver: ScreenReceiver?) {
            if (receiver == null) return

            MainApp.get().unregisterReceiver(receiver)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Read before dispatch so every branch below sees the same overlay setting for this
        // broadcast.
        val overlayEnabled = OverlayMode.isOverlayEnabled()

        val state = State.fromAction(intent.action)
        if (state == null) {
            // Logs the unexpected action and ignores the broadcast.
            if (L.a.a() && Timber.treeCount() > 0) Timber.a("ScreenReceiver - unexpected action received: ${intent.action}")
            return
        }

        when (state) {
            State.ScreenOn -> {
                // handle overlay restoring
                if (overlayEnabled) {
                    // UserPresent makes the same call, so overlays are shown both when the screen
                    // turns on and when the device is unlocked; the result is only logged.
                    val result = SidebarManagerProvider.get().showOverlays(true)
                    if (L.a.a() && Timber.treeCount() > 0) Timber.a("ScreenOn: $result")
                }
            }
            State.ScreenOff -> {
                // Becomes true when overlay mode takes the event, so the close-on-screen-off
                // preference below is skipped.
                var handled = false
                // handle overlay hiding
                // PrefManager closeSidebarsOnScreenOff is ignored in overlay mode
                if (overlayEnabled) {
                    handled = true
                    if (!PrefManager.get().sidebarServiceEnabled()) {
                        // Leaves without hiding overlays; since handled is already true, sidebars
                        // are not closed either.
                        return
                    }

                    val result = SidebarManagerProvider.get().hideOverlays(true)
                    if (L.a.a() && Timber.treeCount() > 0) Timber.a("ScreenOff: $result")
                }

                // close all sidebars on screen off if flag is set
                // ignore if overlayMode is on
                if (!handled) {
                    // Only reached with overlay mode off; closing depends on this preference
                    // alone.
                    if (PrefManager.get().closeSidebarsOnScreenOff()) {
                        BusManager.post(SidebarCloseEvent(null, false, false))
                        if (L.a.a() && Timber.treeCount() > 0) Timber.a("ScreenOff: event to close all sidebars send")
                    } else {
                        if (L.a.a() && Timber.treeCount() > 0) Timber.a("ScreenOff: sidebars stay opened")
                    }
                }
            }
            State.UserPresent -> {
                if (overlayEnabled) {
                    val result = SidebarManagerProvider.get().showOverlays(true)
                    if (L.a.a() && Timber.treeCount() > 0) Timber.a("UserPresent: $result")
                }
            }
        }
    }
}
