package com.michaelflisar.everywherelauncher.item.interfaces

import androidx.fragment.app.FragmentActivity

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

/**
 * The host of an item setup flow supplies the activity and receives each finished item together
 * with its sidebar.
 */
interface IItemSetupParent {
    // nullable: a hosting Fragment provides it through its own getActivity()
    fun getActivity(): FragmentActivity?
    fun applySetup(item: IFolderOrSidebarItem, sidebar: IDBSidebar)
}
