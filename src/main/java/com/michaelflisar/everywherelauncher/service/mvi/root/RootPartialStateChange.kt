/*
 * Defines each change the root view state can go through and how it is applied. Each subclass's
 * reduce returns state.copy with mainType set to name the event and the carried values filled in,
 * leaving all other fields as they were in the given state. ErrorState is the only one that keeps
 * the previous mainType; it only sets error. No reduce here sets error back, so once set, the
 * error is carried into each later state. The description strings are private and are not read in
 * these classes.
 */
package com.michaelflisar.everywherelauncher.service.mvi.root

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.service.mvi.root.RootViewState.MainType

sealed class RootPartialStateChange{
    /**
     * Must return a new state built from the given one; callers fold the emitted changes through
     * this in order.
     */
    abstract fun reduce(state: RootViewState): RootViewState

    /**
     * Replaces handleStates entirely, dropping the previous list.
     */
    class LoadedDataState(private val data: List<RootViewState.HandleViewState>):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - LoadedDataState"

        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = MainType.DataLoaded,
            handleStates = data
        )
    }
    /**
     * Does the same as LoadedDataState except for DataReloaded as mainType, so a consumer can tell
     * a reload from the first load.
     */
    class ReloadedDataState(private val data: List<RootViewState.HandleViewState>):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - ReloadedDataState"

        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = MainType.DataReloaded,
            handleStates = data
        )
    }
    /**
     * An object because it carries no data; every use shares one instance.
     */
    object LoadedFinishedState:
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - LoadedFinishedState"



        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = MainType.DataAndViewLoaded
        )
    }
    class PersistantHighlightState(private val highlightId: Long):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - PersistantHighlightState"


        /**
         * Stores the id in persistandHighlight; handleStates stays as it was.
         */
        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = MainType.HighlightHandle,
            persistandHighlight = highlightId
        )
    }
    class UpdateViewState(private val updateViewData: UpdateViewData):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - UpdateViewState"


        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = MainType.UpdateView,
            updateViewData = updateViewData
        )
    }
    class SidebarOpenState(private val open: Boolean, private val sidebar: IDBSidebar?):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - SidebarOpenState"

        /**
         * open true gives SidebarOpened and false gives SidebarClosed; sidebar is stored in both
         * cases, even when null.
         */
        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = if (open) MainType.SidebarOpened else MainType.SidebarClosed,
            sidebar = sidebar
        )
    }

    class PauseState(private val paused: Boolean):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - PauseState"

        /**
         * Sets servicePaused to the given flag, true or false, next to PauseStateChanged.
         */
        override fun reduce(state: RootViewState): RootViewState = state.copy(
            mainType = MainType.PauseStateChanged,
            servicePaused = paused
        )
    }

    class ErrorState(private val error: Throwable):
        RootPartialStateChange()
    {
        private val description: String = "RootPartialStateChange - ErrorState"

        /**
         * mainType, handleStates and the other fields keep their previous values, so consumers see
         * the last event type with error set.
         */
        override fun reduce(state: RootViewState): RootViewState = state.copy(
            error = error
        )
    }
}
