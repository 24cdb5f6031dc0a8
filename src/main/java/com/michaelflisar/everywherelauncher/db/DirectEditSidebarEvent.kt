/*
 * Event carrying a sidebar, an optional folder and a mutable item list filled by chained addItem
 * calls. It always reports itself valid and resolves to itself.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.events.BaseRxEvent
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

class DirectEditSidebarEvent(val sidebar: IDBSidebar, val folder: IDBFolder?) : BaseRxEvent<Any>() {
    val items = mutableListOf<IFolderOrSidebarItem>()
    override fun resolve(): Any = asEvent()
    override fun isValid() = true

    /**
     * Returns this so several items can be appended in one chain.
     */
    fun addItem(item: IFolderOrSidebarItem): DirectEditSidebarEvent {
        items += item
        return this
    }

    fun asEvent(): DirectEditSidebarEvent = this
}
