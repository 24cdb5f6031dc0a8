package com.michaelflisar.everywherelauncher.ui.utils

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem

object DrawerUtil {

    fun createDrawerItem(iconColor: Int): PrimaryDrawerItem {
        // The same value is used as the icon color and the selected icon color.
        return PrimaryDrawerItem().withIconColor(iconColor).withSelectedIconColor(iconColor)
    }
}
