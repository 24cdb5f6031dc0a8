/*
 * Turns events of the handle's MVI flow into new HandleState values. Each subclass holds the data
 * of one event, and its reduce returns a copy of the given state with only the fields that event
 * carries replaced. Every subclass except ErrorState also sets mainType to name what just
 * happened. Fields a change does not name keep their previous values.
 */
package com.valdano.everywherelauncher.mvi.handle

import com.valdano.everywherelauncher.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar

sealed class HandlePartialStateChange {
    /**
     * Implementations build the result with copy rather than mutating the input, so the previous
     * state stays intact.
     */
    abstract fun reduce(state: HandleState): HandleState

    class LoadedDataState(
        private val handle: IDBHandle?,
        private val triggers: List<HandleTrigger>
    ) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - LoadedDataState"

        override fun reduce(state: HandleState): HandleState {
            // Differs from ReloadedDataState only in the mainType it sets. Both overwrite the
            // handle, even with null, and the full trigger list.
            return state.copy(mainType = HandleState.MainType.DataLoaded, handle = handle, selectedHandleTriggers = triggers)
        }

    }

    class ReloadedDataState(
        private val handle: IDBHandle?,
        private val triggers: List<HandleTrigger>
    ) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - ReloadedDataState"

        override fun reduce(state: HandleState): HandleState {
            return state.copy(mainType = HandleState.MainType.DataReloaded, handle = handle, selectedHandleTriggers = triggers)
        }

    }

    object LoadedFinishedState : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - LoadedFinishedState"

        override fun reduce(state: HandleState): HandleState {
            // Changes only mainType, so the handle and triggers set by an earlier load are kept.
            return state.copy(mainType = HandleState.MainType.DataAndViewLoaded)
        }

    }

    class PersistantHighlightState(private val handleId: Long) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - PersistantHighlightState"

        override fun reduce(state: HandleState): HandleState {
            // Records which handle id to highlight. A later change that sets another mainType
            // still leaves this id in the state.
            return state.copy(mainType = HandleState.MainType.HighlightHandle, handleHighlightId = handleId)
        }

    }

    class ActiveGesturesChangedState(private val triggers: List<HandleTrigger>) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - ActiveGesturesChangedState"

        override fun reduce(state: HandleState): HandleState {
            return state.copy(mainType = HandleState.MainType.ActiveGesturesChangedState, selectedHandleTriggers = triggers)
        }
    }

    class UpdateViewState(private val updateViewData: UpdateViewData) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - UpdateViewState"

        override fun reduce(state: HandleState): HandleState {
            return state.copy(mainType = HandleState.MainType.UpdateView, updateData = updateViewData)
        }
    }

    class SidebarOpenState(private val opened: Boolean, private val sidebar: IDBSidebar?) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - SidebarOpenState"

        override fun reduce(state: HandleState): HandleState {
            // The flag picks the type, e.g. opened=false with sidebar S gives SidebarClosed and
            // targetSidebar S. A null sidebar clears the previous target.
            return state.copy(mainType = if (opened) HandleState.MainType.SidebarOpened else HandleState.MainType.SidebarClosed, targetSidebar = sidebar)
        }
    }

    class ErrorState(private val error: Throwable) : HandlePartialStateChange() {

        private val description = "HandlePartialStateChange - ErrorState"

        override fun reduce(state: HandleState): HandleState {

            // Leaves mainType unchanged, so the state keeps its last phase and only gains the
            // error.
            return state.copy(error = error)
        }
    }
}
