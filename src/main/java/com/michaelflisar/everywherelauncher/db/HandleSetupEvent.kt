/*
 * Rx event carrying a handle index and a set of Long values for changed sidebars; it is always
 * valid and resolves to itself.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.events.BaseRxEvent

class HandleSetupEvent(val handleIndex: Int, val changedSidebars: HashSet<Long>) : BaseRxEvent<HandleSetupEvent>() {

    override fun resolve(): HandleSetupEvent {
        refresh()
        return this
    }

    override fun isValid() = true

    fun refresh() = this
}
