/*
 * Holds the reducer steps of the main view. Each subclass carries one piece of new data, and its
 * reduce returns a copy of the given MainViewState with type set to a matching Type and only the
 * related fields replaced. Fields it does not name keep their earlier values. The sealed base lets
 * a caller apply any change through reduce without checking its kind.
 */
package com.michaelflisar.everywherelauncher.service.mvi.mainview

import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent

sealed class MainViewPartialStateChange
{
    // No implementation here changes the given state; each one returns state.copy.
    abstract fun reduce(state: MainViewState): MainViewState

    class LoadedDataState(private val data: MainViewState.ViewData) : MainViewPartialStateChange()
    {
        private val description = "MainViewPartialStateChange - LoadedDataState"

        /**
         * Replaces data as a whole; selected, editing and error carry over.
         */
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.DataLoaded,
            data = data
        )
    }

    class SidebarOpenState(private val event: HandleEvent) : MainViewPartialStateChange()
    {
        private val description = "MainViewPartialStateChange - SidebarOpenState"

        /**
         * Starts a new selection that holds only the event, with the other three fields of
         * Selected null, and drops any earlier selection.
         */
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.SidebarOpened,
            selected = MainViewState.Selected(event, null, null, null)
        )
    }

    // An object because it carries no data, so every close reuses the same instance.
    object SidebarCloseState : MainViewPartialStateChange()
    {
        private val description = "MainViewPartialStateChange - SidebarCloseState"

        /**
         * Clears the selection while keeping the loaded data and the editing flag.
         */
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.SidebarClosed,
            selected = null
        )
    }

    class EditItemSelected(private val selected: MainViewState.Selected) : MainViewPartialStateChange()
    {
        private val description = "MainViewPartialStateChange - EditItemSelected"

        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.SelectedEditItemChanged,
            selected = selected
        )
    }

    class EditModeState(private val editMode: Boolean) : MainViewPartialStateChange()
    {
        private val description = "MainViewPartialStateChange - EditModeState"

        // leaving the edit mode keeps only the event of the current selection
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.EditMode,
            editing = editMode,
            selected = if (!editMode)
            {
                // Example: leaving edit mode with a selection of event E, item I, sidebar S and
                // folder F gives E with null item, sidebar and folder. Entering edit mode leaves
                // selected unchanged.
                if (state.selected != null)
                {
                    state.selected!!.copy(
                        handleEvent = state.selected!!.handleEvent,
                        item = null,
                        sidebar = null,
                        folder = null
                    )
                }
                else
                    null
            }
            else
                state.selected
        )
    }

    class ErrorState(private val error: Throwable) : MainViewPartialStateChange()
    {
        private val description = "MainViewPartialStateChange - ErrorState"

        /**
         * Stores the error but leaves data in place, so data loaded earlier stays in the state.
         */
        override fun reduce(state: MainViewState) = state.copy(
            type = MainViewState.Type.Error,
            error = error
        )
    }
}
