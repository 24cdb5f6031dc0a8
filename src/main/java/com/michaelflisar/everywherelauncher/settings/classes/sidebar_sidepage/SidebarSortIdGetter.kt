/*
 * Reads the global sidebar item sort id from the preference manager.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage

import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.GetGlobalValue

object SidebarSortIdGetter : GetGlobalValue<Int> {
    /**
     * There is no backing field, so every access, including getValue, reads the preference anew.
     */
    val sidebarItemSortId: Int
        get() = PrefManager.getPreferenceManager().sidebarItemSortId()

    override fun getValue(): Int {
        return sidebarItemSortId
    }
}
