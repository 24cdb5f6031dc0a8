/*
 * Event for a created folder item; resolve returns the event itself and isValid is always true.
 */
package com.michaelflisar.everywherelauncher.db.events

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem

class FolderItemCreatedEvent(id: Long?, folderItem: IFolderItem) : BaseRxEvent<FolderItemCreatedEvent>() {

    override fun resolve(): FolderItemCreatedEvent {
        return complete()
    }

    override fun isValid() = true

    fun complete() = this
}
