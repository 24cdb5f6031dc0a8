/*
 * Event naming a sidepage by id, with an optional sidebar; resolve returns the event itself and
 * isValid is always true.
 */
package com.michaelflisar.everywherelauncher.db.events

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

class SidepageGridSizeChangedEvent(val sidepageId :Long, val sidebar: IDBSidebar?) : BaseRxEvent<SidepageGridSizeChangedEvent>() {

    override fun resolve(): SidepageGridSizeChangedEvent {
        return complete()
    }

    override fun isValid() = true

    fun complete() = this
}
