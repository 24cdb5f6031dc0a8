/*
 * Event carrying a single widget; it always reports itself valid and resolves to itself.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.events.BaseRxEvent
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

class WidgetStickyChangedEvent(val widget: IDBWidget) : BaseRxEvent<Any>() {

    override fun resolve(): Any = asEvent()
    override fun isValid() = true

    fun asEvent(): WidgetStickyChangedEvent = this
}
