/*
 * Dialog event with no bundle data and request code -1; it is always complete and running it
 * returns itself.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

class AddSidebarEvent(sidebar: IDBSidebar) : BaseRxDialogEvent<Any?>(null, -1) {

    override fun run(): Any? {
        refresh()
        return this
    }

    override fun isComplete() = true

    fun refresh() = this
}
