/*
 * Defines every reducer action for the app store, each turning an AppState into a new copy through
 * reduce. Loading actions set the status to Loading, then replace the items, then set Success with
 * the changed ids. Item actions edit the list by matching id and set the status to Working. Info
 * and InfoShown set and clear a message. Each action hands its type, item or list and persist mode
 * to BaseAction.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.handles.AppState

object AppActions {

    // Base Action for Apps
    abstract class Action(
        type: BaseAction.Type,
        app: IDBApp? = null,
        list: List<IDBApp>? = null,
        persist: BaseAction.PersistMode = BaseAction.PersistMode.None,
        s: String? = null
    ) : BaseAction<IDBApp, AppState, Action>(type, app, list, persist, s) {
    }

    // *****************
    // LOADING & SAVING
    // *****************

    object StartLoadingData : Action(BaseAction.Type.StartLoading) {

        /**
         * Only the status changes; the old items stay until FinishLoadingData replaces them.
         */
        override fun reduce(state: AppState): AppState {
            return state.copy(state = BaseState.State.Loading)
        }

        override fun toString(): String {
            return javaClass.simpleName
        }
    }

    data class FinishLoadingData(private val apps: List<IDBApp>) : Action(BaseAction.Type.FinishedLoadingData) {
        override fun reduce(state: AppState): AppState {
            // Replaces the whole list but leaves the status alone, so it stays Loading until
            // DataLoaded sets Success.
            return state.copy(items = apps)
        }
    }

    data class SetItems(private val apps: List<IDBApp>) : Action(type = BaseAction.Type.SetItems) {
        override fun reduce(state: AppState): AppState {
            return state.copy(items = apps)
        }
    }

    data class DataLoaded(
        private val changedIds: List<Long>
    ) : Action(BaseAction.Type.DataLoaded) {
        override fun reduce(state: AppState): AppState {
            // The new changedIds replace any earlier ones rather than being merged with them.
            return state.copy(state = BaseState.State.Success, changedIds = changedIds)
        }
    }

    object UpdateAll : Action(BaseAction.Type.UpdateAll) {
        override fun reduce(state: AppState): AppState {
            return state.copy(state = BaseState.State.Working)
        }
    }

    // ********************
    // CRUD ITEM OPERATIONS
    // ********************

    data class Update2(
        override val item: IDBApp,
        override val persist: BaseAction.PersistMode = BaseAction.PersistMode.Persist,
        override val finishedInfo: String? = null
    ) : Action(BaseAction.Type.Update, app = item, persist = persist) {

        override fun reduce(state: AppState): AppState {
            // Swaps in the new item wherever the id matches, keeping the order; with ids [1,2,3]
            // and an item of id 2 the result is [1,new 2,3]. If no id matches, the list keeps the
            // same entries.
            val list = state.items.map { if (it.id == item.id) item else it }.toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    data class Delete(override val item: IDBApp) : Action(BaseAction.Type.Delete, item) {
        override fun reduce(state: AppState): AppState {
            // Drops every entry with the item's id; if none matches, the list is unchanged apart
            // from the Working status.
            val list = state.items.filter { it.id != item.id }.toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    data class Create(override val item: IDBApp) : Action(BaseAction.Type.Create, item) {
        override fun reduce(state: AppState): AppState {
            // Appends without checking ids, so creating an app whose id is already present leaves
            // two entries with that id.
            val list = state.items.toMutableList()
            list.add(item)
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    object UpdateIndizes : Action(BaseAction.Type.UpdateIndizes) {
        override fun toString(): String {
            return javaClass.simpleName
        }

        /**
         * Returns the very same state object, so reducing this action changes nothing in the
         * store.
         */
        override fun reduce(state: AppState): AppState {
            return state
        }
    }

    object Persist : Action(BaseAction.Type.Persist) {
        override fun toString(): String {
            return javaClass.simpleName
        }

        override fun reduce(state: AppState): AppState {
            return state
        }
    }

    // ******************
    // Extended Functions
    // ******************

    data class Error(private val error: Throwable) : Action(type = BaseAction.Type.Error) {
        override fun reduce(state: AppState): AppState {
            // Items and info are kept; only the status becomes the Error wrapping the throwable.
            return state.copy(state = BaseState.State.Error(error))
        }
    }

    data class Info(private val info: String) : Action(type = BaseAction.Type.Info) {
        override fun reduce(state: AppState): AppState {
            // Info and InfoShown share the type Info, so only their reduce tells them apart: one
            // sets the message, the other clears it.
            return state.copy(info = info)
        }

        override fun toString(): String {
            return javaClass.simpleName
        }
    }

    object InfoShown : Action(type = BaseAction.Type.Info) {
        override fun reduce(state: AppState): AppState {
            return state.copy(info = null)
        }

        override fun toString(): String {
            return javaClass.simpleName
        }
    }

    data class MultiDelete(override val items: List<IDBApp>) : Action(BaseAction.Type.MultiDelete, list = items) {
        override fun reduce(state: AppState): AppState {
            val rowIds = items.map { it.id }
            // Keeps items whose id is not in rowIds; with [1,2,3,4] and rowIds [2,3] the result is
            // [1,4].
            val list = state.items.filter { !rowIds.contains(it.id) }.toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    data class MultiUpdate(
        override val items: List<IDBApp>,
        override val persist: BaseAction.PersistMode = BaseAction.PersistMode.Persist,
        override val finishedInfo: String? = null
    ) : Action(BaseAction.Type.Update, list = items, persist = persist) {

        override fun reduce(state: AppState): AppState {
            // For each current item the first new item with the same id wins. New items whose id
            // is not already in the state are not added, so [1,2] updated with ids [2,5] gives
            // [1,new 2].
            val list = state.items.map { current ->
                items.firstOrNull { new -> new.id == current.id } ?: current
            }.toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }
}
