/*
 * Event for a handle id and its trigger, with an optional view and bounds that stay null until
 * set.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

import android.graphics.Rect
import android.view.View

import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger

class HandleEvent(val handleId: Long, val trigger: HandleTrigger) {

    var view: View? = null
    var bounds: Rect? = null

}
