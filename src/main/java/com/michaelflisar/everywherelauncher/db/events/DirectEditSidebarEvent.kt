/*
 * Event carrying one sidebar, an optional folder and a mutable list of items that callers fill
 * through chained addItem calls.
 */
package com.michaelflisar.everywherelauncher.db.events

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

class DirectEditSidebarEvent(val sidebar: IDBSidebar, val folder: IDBFolder?) {
    val items = mutableListOf<IFolderOrSidebarItem>()

    /**
     * Appends to items and returns this, so calls chain; duplicates are kept.
     */
    fun addItem(item: IFolderOrSidebarItem) : DirectEditSidebarEvent {
        items.add(item)
        return this
    }
}
