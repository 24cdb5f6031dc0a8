/*
 * Defines every action a folder store can dispatch, each as a reducer that turns one FolderState
 * into the next through copy. Loading runs in three steps: StartLoadingData marks Loading,
 * FinishLoadingData installs the items, and DataLoaded marks Success with the changed ids. Single
 * and multi create, update and delete actions rewrite the item list and mark Working. Info and
 * InfoShown set and clear a message, while UpdateIndizes and Persist leave the state as it is.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.handles.FolderState

object FolderActions {

    /**
     * Everything past type is optional and defaults to no item, no list, PersistMode.None and no
     * finished info, so only subclasses that pass these values carry them into BaseAction.
     */
    abstract class Action(
            type: Type,
            folder: IDBFolder? = null, list: List<IDBFolder>? = null, persist: PersistMode = PersistMode.None, finishedInfo: String? = null
    ) : BaseAction<IDBFolder, FolderState, Action>(type, folder, list, persist, finishedInfo)

    object StartLoadingData : Action(Type.StartLoading) {
        /**
         * Only the status changes here; the items and any message stay as they were.
         */
        override fun reduce(state: FolderState) = state.copy(state = BaseState.State.Loading)
        override fun toString() = javaClass.simpleName
    }

    /**
     * The items are replaced but the status is not touched, so it stays Loading until DataLoaded
     * sets Success.
     */
    data class FinishLoadingData(private val folders: List<IDBFolder>) : Action(Type.FinishedLoadingData) {
        override fun reduce(state: FolderState) = state.copy(items = folders)
    }

    data class SetItems(private val folders: List<IDBFolder>) : Action(Type.SetItems) {
        override fun reduce(state: FolderState) = state.copy(items = folders)
    }

    data class DataLoaded(private val changedIds: List<Long>) : Action(Type.DataLoaded) {
        override fun reduce(state: FolderState) = state.copy(state = BaseState.State.Success, changedIds = changedIds)
    }

    object UpdateAll : Action(Type.UpdateAll) {
        override fun reduce(state: FolderState) = state.copy(state = BaseState.State.Working)
    }

    data class Update2(override val item: IDBFolder, override val persist: PersistMode = PersistMode.Persist, override val finishedInfo: String? = null) : Action(Type.Update, item, persist = persist) {
        override val base = item
        val persistMode: PersistMode
            get() = persist

        /**
         * Swaps the entry with the same id in place and keeps list order, so ids [1,2,3] with item
         * id 2 become [1,item,3]; if no id matches, the contents stay the same but the status
         * still becomes Working.
         */
        override fun reduce(state: FolderState): FolderState {
            val list = state.items.asSequence().toList()
                    .asSequence()
                    .map {
                        if (it.id == item.id) item else it
                    }
                    .toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    data class Delete(override val item: IDBFolder) : Action(Type.Delete, item) {
        override val base = item

        /**
         * Drops every entry whose id matches, so duplicates of that id all go; with no match only
         * the status changes.
         */
        override fun reduce(state: FolderState): FolderState {
            val list = state.items.asSequence().toList()
                    .asSequence()
                    .filter { it.id != item.id }
                    .toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    data class Create(override val item: IDBFolder) : Action(Type.Create, item) {
        override val base = item

        override fun reduce(state: FolderState): FolderState {
            // Appends at the end with no id check, so creating an id that is already present
            // leaves two entries with that id.
            val list = state.items.toMutableList()
            list.add(item)
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    data class Error(val error: Throwable) : Action(Type.Error) {
        override fun reduce(state: FolderState) = state.copy(state = BaseState.State.Error(error))
    }

    data class Info(val info: String) : Action(Type.Info) {
        override fun reduce(state: FolderState) = state.copy(info = info)
        override fun toString() = javaClass.simpleName
    }

    /**
     * Shares Type.Info with Info but clears the message instead of setting one.
     */
    object InfoShown : Action(Type.Info) {
        override fun reduce(state: FolderState) = state.copy(info = null)
        override fun toString() = javaClass.simpleName
    }

    data class MultiDelete(override val items: List<IDBFolder>) : Action(Type.MultiDelete, list = items) {

        override fun reduce(state: FolderState): FolderState {
            // Removes each current folder whose id appears anywhere in the given list; ids in that
            // list that are not in state are ignored.
            return state.copy(state = BaseState.State.Working, items = state.items.filterNot { items.map { b -> b.id }.contains(it.id) })
        }
    }

    data class MultiUpdate(override val items: List<IDBFolder>, override val persist: PersistMode = PersistMode.Persist, override val finishedInfo: String? = null) : Action(Type.Update, list = items, persist = persist) {
        val persistMode: PersistMode
            get() = persist

        /**
         * Each current folder is replaced by the first incoming folder with its id, so state [1,2]
         * and incoming [2,5] give [1,new2]; folder 5 is dropped, not added.
         */
        override fun reduce(state: FolderState): FolderState {
            val list = state.items.asSequence().toList()
                    .asSequence()
                    .map { folder -> items.firstOrNull { it.id == folder.id } ?: folder }
                    .toList()
            return state.copy(state = BaseState.State.Working, items = list)
        }
    }

    object UpdateIndizes : Action(Type.UpdateIndizes) {
        override fun toString() = javaClass.simpleName
        /**
         * Returns the state unchanged, so dispatching this action alters no field.
         */
        override fun reduce(state: FolderState) = state
    }

    object Persist : Action(Type.Persist) {
        override fun toString() = javaClass.simpleName
        override fun reduce(state: FolderState) = state
    }
}
