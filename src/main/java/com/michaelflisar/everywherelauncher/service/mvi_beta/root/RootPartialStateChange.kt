/*
 * Each subclass is one partial change to the root view state. Its reduce returns a copy of the
 * given RootViewState in which only a few fields are replaced, so every other field carries over
 * from the previous state. In most subclasses mainType records which kind of change was applied
 * last. Because the class is sealed, the set of possible changes is fixed to the subclasses
 * declared here.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.root

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData

sealed class RootPartialStateChange {
    /**
     * Must not mutate the input state; every implementation builds its result with copy, so fields
     * it does not name keep their previous values.
     */
    abstract fun reduce(state: RootViewState): RootViewState

    /**
     * Replaces the whole handle list, not merging it, and marks the state as DataLoaded.
     */
    class LoadedDataState(private val data: List<RootViewState.HandleViewState>) :
        RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                handleStates = data,
                mainType = RootViewState.MainType.DataLoaded
            )
        }
    }

    /**
     * Same replacement as LoadedDataState, but tags DataReloaded so a reload is told apart from
     * the first load in mainType.
     */
    class ReloadedDataState(private val data: List<RootViewState.HandleViewState>) :
        RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                handleStates = data,
                mainType = RootViewState.MainType.DataReloaded
            )
        }
    }

    /**
     * Carries no data, so it is a singleton; the handle list, sidebar and other fields from
     * earlier changes stay as they are.
     */
    object LoadedFinishedState : RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                mainType = RootViewState.MainType.DataAndViewLoaded
            )
        }
    }

    /**
     * The highlight value is stored as given; RootViewState uses -1 as its default for no
     * highlight.
     */
    class PersistantHighlightState(private val highlight: Long) : RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                mainType = RootViewState.MainType.HighlightHandle,
                persistandHighlight = highlight
            )
        }
    }

    class UpdateViewState(private val updateViewData: UpdateViewData) : RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                mainType = RootViewState.MainType.UpdateView,
                updateViewData = updateViewData
            )
        }
    }

    /**
     * The sidebar is stored as passed, even when null, so open=false with sidebar=null yields
     * SidebarClosed and clears any earlier sidebar.
     */
    class SidebarOpenState(private val open: Boolean, private val sidebar: IDBSidebar?) :
        RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                mainType = if (open) RootViewState.MainType.SidebarOpened else RootViewState.MainType.SidebarClosed,
                sidebar = sidebar
            )
        }
    }

    class PauseState(private val paused: Boolean) : RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                mainType = RootViewState.MainType.PauseStateChanged,
                servicePaused = paused
            )
        }
    }

    /**
     * Only the error is set; mainType keeps its previous value, and MainType.Error is not assigned
     * here.
     */
    class ErrorState(private val error: Throwable) : RootPartialStateChange() {
        override fun reduce(state: RootViewState): RootViewState {
            return state.copy(
                error = error
            )
        }
    }
}
