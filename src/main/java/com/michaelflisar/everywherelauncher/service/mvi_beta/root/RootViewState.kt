/*
 * Holds an immutable snapshot of the root view. Its defaults describe an empty start:
 * MainType.None, no handle list, no sidebar, highlight -1 and not paused. New snapshots are
 * produced by copying with changed fields.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.root

import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.ui.drawables.ExtendedDrawable
import com.michaelflisar.everywherelauncher.ui.drawables.HandleDrawableUtil

data class RootViewState (
    val mainType: MainType = MainType.None,
    val handleStates: List<HandleViewState>? = null,
    val sidebar: IDBSidebar? = null,
    val error: Throwable? = null,
    val persistandHighlight: Long = -1L,
    val updateViewData: UpdateViewData? = null,
    val servicePaused: Boolean = false
) : IEnableable {

    /**
     * Always reports enabled, whatever the fields hold.
     */
    override val isEnabled: Boolean?
        get() = true

    enum class MainType {
        None,
        DataLoaded,
        DataReloaded,
        UpdateView,
        DataAndViewLoaded,
        Error,
        SidebarClosed,
        SidebarOpened,
        HighlightHandle,
        PauseStateChanged
    }

    data class HandleViewState(
        val handle: IDBHandle,
        val backgroundDrawable: ExtendedDrawable? = HandleDrawableUtil.createExtendedDrawable(handle.getHandleStyle()!!, handle.getSide()!!)
    ) {

        /**
         * Trace: a disabled handle gives false; an enabled handle gives true when checkAutoHide is
         * false, otherwise the handle's isAutoHide(). A null isEnabled or isAutoHide throws.
         */
        fun isActive(checkAutoHide: Boolean) = if (!handle.isEnabled!!) false else !checkAutoHide || handle.isAutoHide()!!

    }

}
