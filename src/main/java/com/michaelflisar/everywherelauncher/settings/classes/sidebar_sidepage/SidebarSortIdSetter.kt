/*
 * Writes the global sidebar item sort id to preferences and returns the manager's Boolean result.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage

import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.interfaces.SetGlobalValue

object SidebarSortIdSetter : SetGlobalValue<Int> {
    override fun setValue(t: Int?): Boolean {
        // A null value throws at the !! before anything is written.
        return PrefManager.getPreferenceManager().sidebarItemSortId(t!!)
    }
}
