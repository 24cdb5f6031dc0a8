/*
 * Hides or restores the navigation bar by writing a bottom overscan through WindowTool, guarded by
 * the write-secure-setting permission. The chosen mode is stored in preferences by its enum
 * ordinal, and overscanMode reads it back, so the enum order must stay stable.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools

object UITuner {

    /**
     * Throws if the stored ordinal is outside the enum's range.
     */
    val overscanMode: OverscanMode
        get() = OverscanMode.values()[PrefManager.prefs.overscanMode()]

    fun isWriteSecureSettingGranted(): Boolean {
        return Permission.WriteSecureSetting.isGranted()
    }

    fun requestWriteSecureSetting() {
        Permission.WriteSecureSetting.requestWithManager()
    }

    fun setOverscanMode(status: OverscanMode): Boolean {
        // Without the permission nothing is written, the preference is untouched and false is
        // returned.
        if (!isWriteSecureSettingGranted()) {
            L.w { "Permission not granted!" }
            return false
        }
        val navigationBarHeight = Tools.getNavigationBarHeight(AppProvider.app.getContext())
        val value = when(status) {
            OverscanMode.None -> 0
            // E.g. a 126 px navigation bar gives a bottom overscan of -126; None resets it to 0.
            OverscanMode.HideNavigationBar -> navigationBarHeight * -1
        }
        val success = WindowTool.setOverscan(0, 0, 0, value)
        // The mode is saved only on success, so a failed write leaves the previous mode stored.
        if (success) {
            PrefManager.prefs.overscanMode(status.ordinal)
        }
        return success
    }

    enum class OverscanMode {
        None,
        HideNavigationBar
    }
}
