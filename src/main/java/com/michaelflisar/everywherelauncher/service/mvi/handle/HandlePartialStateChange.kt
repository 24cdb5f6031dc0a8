/*
 * Reducers for the handle's MVI state: each subclass carries the data from one event, and apply
 * returns a copy of the given HandleState with those fields replaced. Every subclass except
 * ErrorState also sets mainType, which records what the last change was. Fields that are not named
 * in copy keep their previous values.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData

sealed class HandlePartialStateChange {

    /**
     * Implementations leave the passed state untouched and return a modified copy.
     */
    abstract fun apply(state: HandleState): HandleState

    /**
     * Sets the handle and active triggers after the first load and marks the state as DataLoaded.
     */
    class LoadedDataState(
        private val handle: IDBHandle?,
        private val triggers: List<HandleState.Trigger>,
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.DataLoaded,
                handle = handle,
                activeTriggers = triggers,
            )
        }
    }

    /**
     * Sets the same fields as LoadedDataState but is tagged DataReloaded, so a reload can be told
     * apart from the first load.
     */
    class ReloadedDataState(
        private val handle: IDBHandle?,
        private val triggers: List<HandleState.Trigger>,
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.DataReloaded,
                handle = handle,
                activeTriggers = triggers,
            )
        }
    }

    /**
     * Changes only mainType, keeping the handle and triggers from the earlier load.
     */
    object LoadedFinishedState : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.DataAndViewLoaded,
            )
        }
    }

    /**
     * The Long is stored exactly as given in persistAndHighlight.
     */
    class PersistantHighlightState(
        private val persistAndHighlight: Long,
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.HighlightHandle,
                persistAndHighlight = persistAndHighlight
            )
        }
    }

    /**
     * Replaces the whole trigger list instead of merging it with the old one.
     */
    class ActiveGesturesChangedState(
        private val triggers: List<HandleState.Trigger>,
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.ActiveGesturesChangedState,
                activeTriggers = triggers,
            )
        }
    }

    class UpdateViewState(
        private val updateViewData: UpdateViewData,
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.UpdateView,
                updateViewData = updateViewData,
            )
        }
    }

    /**
     * The sidebar is stored whether it opened or closed; true gives SidebarOpened and false gives
     * SidebarClosed.
     */
    class SidebarOpenState(
        private val open: Boolean,
        private val sidebar: IDBSidebar?,
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = if(open) HandleState.MainType.SidebarOpened else HandleState.MainType.SidebarClosed,
                sidebar = sidebar,
            )
        }
    }

    /**
     * Stores the paused flag as servicePaused for either value.
     */
    class PauseState(
        private val paused: Boolean
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                mainType = HandleState.MainType.PauseStateChanged,
                servicePaused = paused
            )
        }
    }

    /**
     * Leaves mainType as it was, so the last recorded change stays visible alongside the error.
     */
    class ErrorState(
        private val error: Throwable
    ) : HandlePartialStateChange() {
        override fun apply(state: HandleState): HandleState {
            return state.copy(
                error = error
            )
        }
    }

}
