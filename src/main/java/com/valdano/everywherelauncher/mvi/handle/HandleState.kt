/*
 * Immutable snapshot of a handle's view state: the kind of change that produced it, the handle and
 * sidebar involved, any error, a highlight value and the active triggers. The trigger queries scan
 * the private trigger list and stop at the first match. isEnabled forwards to the handle, so
 * callers need a state whose handle is set.
 */
package com.valdano.everywherelauncher.mvi.handle

import com.valdano.everywherelauncher.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

data class HandleState(
        val mainType: MainType = MainType.None,
        val handle: IDBHandle? = null,
        val subTypeSidebar: IDBSidebar? = null,
        val error: Throwable? = null,
        val persistandHighlight: Long = -1,
        private val activeTriggers: List<HandleTrigger>? = null,
        val updateViewData: UpdateViewData? = null)
    : IEnableable {

    // true if any active trigger belongs to an active group
    fun hasActiveGroupTrigger(): Boolean {
        if (activeTriggers == null)
            return false
        for (trigger in activeTriggers) {
            if (trigger.getTriggerType().getGroup().isActive())
                return true
        }
        return false
    }

    /**
     * Returns true at the first trigger whose type is primary; an empty list also gives false.
     */
    fun hasPrimaryTrigger(): Boolean {
        if (activeTriggers == null)
            return false
        for (trigger in activeTriggers) {
            if (trigger.getTriggerType().isPrimary())
                return true
        }
        return false
    }

    fun hasSecondaryTrigger(): Boolean {
        if (activeTriggers == null)
            return false
        for (trigger in activeTriggers) {
            if (trigger.getTriggerType().isSecondary())
                return true
        }
        return false
    }

    /**
     * Tells observers which kind of change produced this state.
     */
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
        HighlightHandle
    }

    override fun isEnabled(): Boolean {
        // The handle must be non-null here; the default state, with a null handle, throws
        // NullPointerException.
        return handle!!.getEnabled()
    }
}
