package com.michaelflisar.everywherelauncher.service.utils

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

/**
 * Screen and keyguard state, read from the system services on every access.
 */
object ScreenUtil {

    /**
     * True while the keyguard (lock screen) is shown.
     */
    val isLocked: Boolean
        get() {
            val km = AppProvider.app.getContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return km.isKeyguardLocked
        }

    /**
     * True while the screen is interactive.
     */
    val isScreenOn: Boolean
        get() {
            val pm = AppProvider.app.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            return pm.isInteractive
        }

    /**
     * The app does not keep the keyguard disabled, so after boot or an update there is nothing to
     * undo: this only reads the current keyguard state back, as the older version did.
     */
    fun restoreKeyguard(): Boolean {
        return isLocked
    }
}
