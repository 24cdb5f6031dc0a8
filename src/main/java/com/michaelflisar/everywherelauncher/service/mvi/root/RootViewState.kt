/*
 * Holds one immutable snapshot of the root view's state: mainType names the kind of change it
 * carries, beside the handle view states, the sidebar, an error, a highlight value and a pause
 * flag. Every field has a default, so a state can name only what changed.
 */
package com.michaelflisar.everywherelauncher.service.mvi.root

import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.ui.drawables.ExtendedDrawable
import com.michaelflisar.everywherelauncher.ui.drawables.HandleDrawableUtil

data class RootViewState(
    val mainType: MainType = MainType.None,
    val handleStates: List<HandleViewState>? = null,
    val sidebar: IDBSidebar? = null,
    val error: Throwable? = null,
    val persistandHighlight: Long = -1,
    val updateViewData: UpdateViewData? = null,
    val servicePaused: Boolean = false
) : IEnableable {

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

    override fun isEnabled() = true

    /**
     * Unless a drawable is passed in, the default builds one from the handle's background style
     * and data when the state is constructed.
     */
    data class HandleViewState(
        val handle: IDBHandle,
        val backgroundDrawable: ExtendedDrawable? = HandleDrawableUtil.createDrawable(
            handle.backgroundStyle,
            handle.backgroundData
        ),
    ) {
        /**
         * With config false only enabled counts; the !! throws a NullPointerException when
         * enabled, or with config true enabledForConfig, is null.
         */
        fun isVisible(config: Boolean) = handle.enabled!! && (!config || handle.enabledForConfig!!)
    }
}
