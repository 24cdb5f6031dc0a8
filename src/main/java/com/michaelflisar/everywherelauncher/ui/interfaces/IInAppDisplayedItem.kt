/*
 * Marks an item that exposes the folder or sidebar item it displays.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem

interface IInAppDisplayedItem {

    val item: IFolderOrSidebarItem
}
