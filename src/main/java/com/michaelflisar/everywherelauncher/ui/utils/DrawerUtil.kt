package com.michaelflisar.everywherelauncher.ui.utils

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

object DrawerUtil {

    fun createDrawerItem(id: Int): PrimaryDrawerItem {
        // The same id value is passed to both i0 and l0.
        return PrimaryDrawerItem().i0(id).l0(id)
    }
}
