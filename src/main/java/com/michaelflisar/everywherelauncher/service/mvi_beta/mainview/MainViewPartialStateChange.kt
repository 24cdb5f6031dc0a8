/*
 * Reducer steps for the main view's state. Each subclass carries one input, and its reduce returns
 * a copy of the given MainViewState with type set to the matching Type and only its own fields
 * replaced.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.mainview

import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent

sealed class MainViewPartialStateChange {

    class LoadedDataState(private val data: MainViewState.ViewData) : MainViewPartialStateChange() {
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.DataLoaded,
            viewData = data
        )
    }

    /**
     * Opening the sidebar starts a new selection that holds only the handle event, with the other
     * three slots null.
     */
    class SidebarOpenState(private val event: HandleEvent) : MainViewPartialStateChange() {
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.SidebarOpened,
            selected = MainViewState.Selected(event, null, null, null)
        )
    }

    /**
     * Closing drops the whole selection but keeps viewData and editing as they were.
     */
    object SidebarCloseState : MainViewPartialStateChange() {
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.SidebarClosed,
            selected = null
        )
    }

    class EditItemSelected(private val selected: MainViewState.Selected) : MainViewPartialStateChange() {
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.SelectedEditItemChanged,
            selected = selected
        )
    }

    /**
     * With true, the selection is kept unchanged; with no selection, selected stays null either
     * way.
     */
    class EditModeState(private val editMode: Boolean) : MainViewPartialStateChange() {
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.EditMode,
            editing = editMode,
            // leaving edit mode keeps only the handle event of the selection
            selected = if (!editMode) state.selected?.copy(state.selected!!.handleEvent, null, null, null) else state.selected
        )
    }

    /**
     * No other change here sets error, so it carries into later states.
     */
    class ErrorState(private val error: Throwable) : MainViewPartialStateChange() {
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.Error,
            error = error
        )
    }

    /**
     * Every subclass builds its result with copy, so fields it does not name carry over unchanged.
     */
    abstract fun reduce(state: MainViewState): MainViewState
}
