/*
 * Event for a created sidebar item with optional row and column index; resolve returns the event
 * itself and isValid is always true.
 */
package com.michaelflisar.everywherelauncher.db.events

import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem

class SidebarItemCreatedEvent(id: Long?, val rowIndex: Int?, val columnIndex: Int?, val sidebarItem: ISidebarItem, keepWidgetID: Boolean) : BaseRxEvent<SidebarItemCreatedEvent>() {

    override fun resolve(): SidebarItemCreatedEvent {
        return complete()
    }

    override fun isValid() = true

    fun complete() = this
}
