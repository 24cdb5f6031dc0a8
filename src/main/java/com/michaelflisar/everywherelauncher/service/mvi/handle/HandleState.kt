/*
 * Holds one immutable snapshot of a handle's view state: a MainType tag for the kind of change
 * that produced it, the handle and sidebar data, and UI helper fields such as an error, the active
 * triggers, view update data and a pause flag. Every property has a default, so a state can be
 * built by naming only the fields a change sets, or derived from an earlier state with the data
 * class copy.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData

data class HandleState(
        val mainType: MainType = MainType.None,
        // data
        val handle: IDBHandle? = null,
        val sidebar: IDBSidebar? = null,
        // ui helper fields
        val error: Throwable? = null,
        val persistAndHighlight: Long = -1,
        val activeTriggers: List<Trigger>? = null,
        val updateViewData: UpdateViewData? = null,
        val servicePaused: Boolean = false
) : IEnableable {

    data class Trigger(
            val trigger: HandleTrigger,
            val sidebarType: SidebarType
    )

    enum class MainType {
        None,
        DataLoaded,
        DataReloaded,
        UpdateView,
        DataAndViewLoaded,
        ActiveGesturesChangedState,
        Error,
        SidebarClosed,
        SidebarOpened,
        HighlightHandle,
        PauseStateChanged
    }

    /**
     * Reads through handle with !!, so it may only be queried on states whose handle is set; on
     * the default state, where handle is null, it throws a NullPointerException.
     */
    override val isEnabled: Boolean?
        get() = handle!!.isEnabled

    // The three checks switch the gesture detector's diagonal, swipe-and-back and swipe-and-hold detection on.
    fun hasDiagonalTrigger() : Boolean {
        // A null trigger list returns false through the elvis return. An empty list also gives
        // false, because any finds no match; the same holds for the two checks below.
        return activeTriggers?.any { it.trigger.touchEvent.direction.diagonal } ?: return false
    }
    fun hasBackTrigger() : Boolean {
        return activeTriggers?.any { it.trigger.touchEvent.back } ?: return false
    }
    fun hasHoldTrigger() : Boolean {
        return activeTriggers?.any { it.trigger.touchEvent.hold } ?: return false
    }
}
