/*
 * Event carrying a loaded sidebar together with its items. resolve hands back the event itself,
 * and isValid always reports true.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.events.BaseRxEvent
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

class SidebarDataLoadedEvent(
        val sidebar: IDBSidebar,
        private val rawSidebarItems: List<out ISidebarItem> // wrapped in method to be able to override type of List<out ...>
) : BaseRxEvent<SidebarDataLoadedEvent>() {

    override fun resolve() = asSelf()
    fun asSelf() = this
    override fun isValid() = true

    /**
     * The unchecked cast succeeds at runtime because of generic erasure. Because the list stays
     * read-only, callers still cannot insert items through it.
     */
    val sidebarItems: List<ISidebarItem>
        get() = rawSidebarItems as List<ISidebarItem>
}
