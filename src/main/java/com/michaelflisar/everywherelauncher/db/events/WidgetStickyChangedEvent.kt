/*
 * Plain event carrying one IDBWidget; it has no other state or behaviour.
 */
package com.michaelflisar.everywherelauncher.db.events

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

class WidgetStickyChangedEvent(val widget: IDBWidget)
