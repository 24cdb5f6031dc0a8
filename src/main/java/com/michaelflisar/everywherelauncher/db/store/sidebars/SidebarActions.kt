/*
 * Defines the sidebar store's actions, each holding a reducer that turns the current SidebarState
 * into a changed copy. Loading runs StartLoadingData, which sets Loading. FinishLoadingData then
 * puts in the list, and DataLoaded then sets Success and records the changed ids. Edits such as
 * Create, Update2, Delete and the multi variants rewrite the item list and set the state to
 * Working. Each action also hands its type, item or items, persist mode and finishedInfo to
 * BaseAction.
 */
package com.michaelflisar.everywherelauncher.db.store.sidebars

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.handles.SidebarState

object SidebarActions {

    /**
     * Binds BaseAction's generics to sidebars; subclasses pass only the arguments they need, so
     * item and items stay null and persist stays None unless given.
     */
    abstract class Action(
        type: BaseAction.Type,
        item: IDBSidebar? = null,
        items: List<IDBSidebar>? = null,
        persist: BaseAction.PersistMode = BaseAction.PersistMode.None,
        finishedInfo: String? = null
    ) : BaseAction<IDBSidebar, SidebarState, Action>(type, item, items, persist, finishedInfo)

    object StartLoadingData : Action(BaseAction.Type.StartLoading) {
        /**
         * Only the state flag changes; the current items are kept.
         */
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(state = BaseState.State.Loading)
        }

        override fun toString(): String {
            return javaClass.simpleName
        }
    }

    data class FinishLoadingData(val sidebars: List<IDBSidebar>) :
        Action(BaseAction.Type.FinishedLoadingData) {
        /**
         * The state flag is left as it was, so it stays Loading until DataLoaded sets Success.
         */
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(items = sidebars)
        }
    }

    data class SetItems(val sidebars: List<IDBSidebar>) :
        Action(BaseAction.Type.SetItems) {
        /**
         * Reduces exactly like FinishLoadingData and differs only in its type.
         */
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(items = sidebars)
        }
    }

    data class DataLoaded(val changedIds: List<Long>) : Action(BaseAction.Type.DataLoaded) {
        override fun reduce(state: SidebarState): SidebarState {
            // The changed ids replace the previous list rather than being added to it.
            return state.copy(state = BaseState.State.Success, changedIds = changedIds)
        }
    }

    object UpdateAll : Action(BaseAction.Type.UpdateAll) {
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(state = BaseState.State.Working)
        }
    }

    /**
     * Unlike the base default of None, persist defaults to Persist here.
     */
    data class Update2(
        override val item: IDBSidebar,
        override val persist: BaseAction.PersistMode = BaseAction.PersistMode.Persist,
        override val finishedInfo: String? = null
    ) : Action(BaseAction.Type.Update, item = item, persist = persist) {
        /**
         * Replaces every entry sharing item.id. With rowIds [1, 2, 3] and item rowId 2, only
         * the middle entry changes. An unknown rowId leaves items unchanged, but state still
         * becomes Working.
         */
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(
                state = BaseState.State.Working,
                items = state.items.map { if (it.id == item.id) item else it })
        }
    }

    data class Delete(override val item: IDBSidebar) :
        Action(BaseAction.Type.Delete, item = item) {
        /**
         * Removes every entry with the same id; an unknown id leaves the list unchanged, but the
         * state still becomes Working.
         */
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(
                state = BaseState.State.Working,
                items = state.items.filterNot { it.id == item.id })
        }
    }

    data class Create(override val item: IDBSidebar) :
        Action(BaseAction.Type.Create, item = item) {
        override fun reduce(state: SidebarState): SidebarState {
            // Copies the list so the previous state's list is not mutated. There is no id check,
            // so creating an existing id leaves two entries.
            val items = state.items.toMutableList()
            items.add(item)
            return state.copy(
                state = BaseState.State.Working,
                items = items
            )
        }
    }

    object UpdateIndizes : Action(BaseAction.Type.UpdateIndizes) {
        override fun toString() = javaClass.simpleName
        /**
         * Returns the state unchanged; the action only carries its type.
         */
        override fun reduce(state: SidebarState) = state
    }

    object Persist : Action(BaseAction.Type.Persist) {
        override fun toString() = javaClass.simpleName
        /**
         * Returns the state unchanged; the action only carries its type.
         */
        override fun reduce(state: SidebarState) = state
    }

    data class Error(val error: Throwable) : Action(BaseAction.Type.Error) {
        override fun reduce(state: SidebarState): SidebarState {
            // Items are kept; only the state flag is replaced by the wrapped throwable.
            return state.copy(state = BaseState.State.Error(error))
        }
    }

    data class Info(val info: String) : Action(BaseAction.Type.Info) {
        override fun reduce(state: SidebarState): SidebarState {
            return state.copy(info = info)
        }

        /**
         * Prints only the class name, so the info text does not appear in logs.
         */
        override fun toString() = javaClass.simpleName
    }

    object InfoShown : Action(BaseAction.Type.Info) {
        override fun reduce(state: SidebarState): SidebarState {
            // Shares Type.Info with Info but clears the message that Info set.
            return state.copy(info = null)
        }

        override fun toString() = javaClass.simpleName
    }

    data class MultiDelete(override val items: List<IDBSidebar>) :
        Action(BaseAction.Type.MultiDelete, items = items) {
        override fun reduce(state: SidebarState): SidebarState {
            // Example: deleting ids [2, 3] from a list with ids [1, 2, 3, 4] leaves [1, 4].
            val ids = items.map { it.id }
            return state.copy(
                state = BaseState.State.Working,
                items = state.items.filterNot { ids.contains(it.id) })
        }
    }

    data class MultiUpdate(
        override val items: List<IDBSidebar>,
        override val persist: BaseAction.PersistMode = BaseAction.PersistMode.Persist,
        override val finishedInfo: String? = null
    ) : Action(BaseAction.Type.Update, items = items, persist = persist) {
        override fun reduce(state: SidebarState): SidebarState {
            // Each existing entry takes the first update with its id. Updates with no match are
            // dropped, not added. State [1, 2] with updates [2', 5'] gives [1, 2'].
            return state.copy(
                state = BaseState.State.Working,
                items = state.items.map { sidebar ->
                    items.firstOrNull { it.id == sidebar.id } ?: sidebar
                }
            )
        }
    }
}
