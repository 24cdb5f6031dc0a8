/*
 * Keeps sidebars in step with screen and lock state while the runtime-registered receiver is
 * active. Each broadcast is mapped to a State, and unknown actions are logged and dropped. In
 * legacy overlay mode, screen-on and user-present ask the sidebar manager to open, and screen-off
 * tries to close if the service is enabled. Outside legacy mode only screen-off has an effect: it
 * posts an event that closes sidebars when the close-on-screen-off preference is set.
 */
package com.michaelflisar.everywherelauncher.service.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.lumberjack.L

import timber.log.Timber

class ScreenReceiver : BroadcastReceiver() {

    /**
     * Each handled broadcast action maps to one state. The filter in registerReceiver is built
     * from these values, so the two stay in sync.
     */
    private enum class State(val action: String) {
        ScreenOn(Intent.ACTION_SCREEN_ON),
        ScreenOff(Intent.ACTION_SCREEN_OFF),
        UserPresent(Intent.ACTION_USER_PRESENT);

        companion object {
            /**
             * Returns null for a null or unlisted action, e.g. a broadcast without an action,
             * which onReceive then treats as unexpected.
             */
            fun findByAction(action: String?): State? = values().firstOrNull { it.action == action }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Read once per broadcast, so every branch below sees the same mode.
        val overlayMode = OverlayMode.isLegacy
        val state = State.findByAction(intent.action)

        if (state == null) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("ScreenReceiver - unexpected action received: " + intent.action)
            }
            return
        }

        when (state) {
            ScreenReceiver.State.ScreenOn -> {
                if (overlayMode) {
                    val isSuccess = SidebarManagerProvider.instance.shouldOpen(true)
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d("ScreenOn: " + isSuccess)
                    }
                }
            }

            ScreenReceiver.State.ScreenOff -> {
                if (overlayMode) {
                    // Only this legacy screen-off branch checks the enabled preference; the
                    // screen-on and user-present branches open without checking it.
                    if (!PrefManager.prefs.sidebarServiceEnabled())
                        return
                    val isSuccess = SidebarManagerProvider.instance.tryClose(true)
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d("ScreenOff: " + isSuccess)
                    }
                } else {
                    if (PrefManager.prefs.closeSidebarsOnScreenOff()) {
                        // Outside legacy mode the close request goes out as an event through the
                        // event manager rather than as a direct sidebar manager call.
                        EventManagerProvider.eventManager.post(SidebarCloseEvent(null, false, false))
                        if (L.b.b() && Timber.treeCount() > 0) {
                            Timber.d("ScreenOff: event to close all sidebars send")
                        }
                    } else {
                        if (L.b.b() && Timber.treeCount() > 0) {
                            Timber.d("ScreenOff: sidebars stay opened")
                        }
                    }
                }
            }

            ScreenReceiver.State.UserPresent -> {
                if (overlayMode) {
                    val success = SidebarManagerProvider.instance.shouldOpen(true)
                    if (L.b.b() && Timber.treeCount() > 0) {
                        Timber.d("UserPresent: " + success)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Screen on and off broadcasts reach only receivers registered in code, so this filter is
         * built at runtime from the State actions.
         */
        fun registerReceiver(receiver: ScreenReceiver?) {
            if (receiver == null) return
            val intentFilter = IntentFilter()
            intentFilter.addAction(State.ScreenOn.action)
            intentFilter.addAction(State.ScreenOff.action)
            intentFilter.addAction(State.UserPresent.action)
            AppProvider.app.getContext().registerReceiver(receiver, intentFilter)
        }

        /**
         * Pairs with registerReceiver on the same application context; a null receiver is ignored.
         */
        fun unregisterReceiver(receiver: ScreenReceiver?) {
            if (receiver == null) return
            AppProvider.app.getContext().unregisterReceiver(receiver)
        }
    }
}
