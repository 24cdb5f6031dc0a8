/*
 * Broadcasts a persistent-highlight event for a sidebar handle over RxBus.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.service.interfaces.events.PersistantHighlightHandleEvent
import com.michaelflisar.rxbus2.RxBus

object PersistantHighlightUtil {

    fun postHighlight(handle: IDBHandle?, withHandle: Boolean = true, enabled: Boolean = true) {
        if (!enabled)
            return
        // The event carries a null handle when withHandle is false or no handle is given; when
        // disabled, nothing is posted.
        if (withHandle && handle != null)
            RxBus.get().send(PersistantHighlightHandleEvent(handle))
        else
            RxBus.get().send(PersistantHighlightHandleEvent(null))
    }
}
