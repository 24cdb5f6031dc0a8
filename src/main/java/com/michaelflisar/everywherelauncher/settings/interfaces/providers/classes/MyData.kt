/*
 * Carries an optional handle, sidebar and folder together with an index.
 */
package com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

class MyData(val handle: IDBHandle?, val sidebar: IDBSidebar?, val folder: IDBFolder?) {

    /**
     * Stays -1 until setIndex is called.
     */
    private var index: Int = -1

    fun getIndex() = index

    /**
     * Returns this so the index can be set inline, e.g. MyData(h, null, null).setIndex(2).
     */
    fun setIndex(index: Int): MyData {
        this.index = index
        return this
    }
}
