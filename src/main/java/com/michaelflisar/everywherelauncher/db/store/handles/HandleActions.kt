/*
 * Defines the actions of the handle store, each carrying a Type, an optional item or items and a
 * persist mode. Every reduce builds a new HandleState with copy instead of changing the given one.
 * StartLoadingData sets Loading and DataLoaded sets Success, while FinishLoadingData and SetItems
 * only replace the items. The edit actions rewrite the list and mark the state Working.
 */
package com.michaelflisar.everywherelauncher.db.store.handles

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.PersistMode
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.Type
import com.michaelflisar.everywherelauncher.db.store.base.BaseState

object HandleActions {
    /**
     * Shared base: the defaults are no item, no items and PersistMode.None, so each subclass
     * passes only what it uses.
     */
    abstract class Action(
            type: Type,
            item: IDBHandle? = null,
            items: List<IDBHandle>? = null,
            persist: PersistMode = PersistMode.None,
            finishedInfo: String? = null
    ) : BaseAction<IDBHandle, HandleState, Action>(type, item, items, persist, finishedInfo)

    object StartLoadingData : Action(Type.StartLoading) {

        override fun reduce(state: HandleState) = state.copy(state = BaseState.State.Loading)
        override fun toString() = this.javaClass.simpleName
    }

    /**
     * Replaces the whole list but keeps the current load state.
     */
    data class FinishLoadingData(private val handles: List<IDBHandle>) : Action(Type.FinishedLoadingData) {

        override fun reduce(state: HandleState) = state.copy(items = handles)
    }

    data class SetItems(private val handles: List<IDBHandle>) : Action(Type.SetItems) {

        override fun reduce(state: HandleState) = state.copy(items = handles)
    }

    data class DataLoaded(private val changedIds: List<Long>) : Action(Type.DataLoaded) {
        override fun reduce(state: HandleState) =
                state.copy(state = BaseState.State.Success, changedIds = changedIds)
    }

    /**
     * Only marks the state Working; the items stay as they are.
     */
    object UpdateAll : Action(Type.UpdateAll) {

        override fun reduce(state: HandleState): HandleState {
            return state.copy(state = BaseState.State.Working)
        }
    }

    /**
     * Defaults to PersistMode.Persist rather than the base None, and exposes the item as its base.
     */
    data class Update2(
            override val item: IDBHandle,
            override val persist: PersistMode = PersistMode.Persist,
            override val finishedInfo: String? = null
    ) : Action(Type.Update, item = item, persist = persist) {

        override val base: IDBBase?
            get() = item

        /**
         * Swaps in the new item by id: with ids [1, 2, 3] and an item with id 2 the result is [1,
         * item, 3]; an unknown id leaves the list unchanged.
         */
        override fun reduce(state: HandleState): HandleState {
            val handles = state.items.toMutableList().map {
                if (it.id == item.id) {
                    item
                } else {
                    it
                }
            }
            return state.copy(state = BaseState.State.Working, items = handles)
        }
    }

    data class Delete(override val item: IDBHandle) : Action(Type.Delete, item = item) {

        override val base: IDBBase?
            get() = item

        /**
         * Drops every entry with the item's id, so all duplicates of that id go.
         */
        override fun reduce(state: HandleState): HandleState {
            val handles = state.items.toMutableList().filter {
                it.id != item.id
            }
            return state.copy(state = BaseState.State.Working, items = handles)
        }
    }

    data class Create(override val item: IDBHandle) : Action(Type.Create, item = item) {

        override val base: IDBBase?
            get() = item

        /**
         * Appends without checking ids, so creating an id that is already present leaves two
         * entries with it.
         */
        override fun reduce(state: HandleState): HandleState {
            val handles = state.items.toMutableList()
            handles.add(item)
            return state.copy(state = BaseState.State.Working, items = handles)
        }
    }

    /**
     * UpdateIndizes and Persist return the same state instance, so their reduce changes nothing.
     */
    object UpdateIndizes : Action(Type.UpdateIndizes) {
        override fun toString() = this.javaClass.simpleName
        override fun reduce(state: HandleState) = state
    }

    object Persist : Action(Type.Persist) {
        override fun toString() = this.javaClass.simpleName
        override fun reduce(state: HandleState) = state
    }

    data class Error(private val error: Throwable) : Action(Type.Error) {
        override fun reduce(state: HandleState) = state.copy(state = BaseState.State.Error(error))
    }

    data class Info(private val info: String) : Action(Type.Info) {
        override fun reduce(state: HandleState) = state.copy(info = info)
        override fun toString() = this.javaClass.simpleName
    }

    object InfoShown : Action(Type.Info) {
        // clears the info once it has been shown
        override fun reduce(state: HandleState) = state.copy(info = null)
        override fun toString() = this.javaClass.simpleName
    }

    data class MultiDelete(
            override val items: List<IDBHandle>
    ) : Action(type = Type.MultiDelete, items = items) {
        /**
         * Collects the ids first, then keeps only entries not among them: deleting [2, 3] from [1,
         * 2, 3] leaves [1].
         */
        override fun reduce(state: HandleState): HandleState {
            val ids = items.map { it.id }
            val handles = state.items.toMutableList().filter {
                it.id !in ids
            }
            return state.copy(state = BaseState.State.Working, items = handles)
        }
    }

    /**
     * Uses Type.Update like Update2 and also defaults to PersistMode.Persist.
     */
    data class MultiUpdate(
            override val items: List<IDBHandle>,
            override val persist: PersistMode = PersistMode.Persist,
            override val finishedInfo: String? = null
    ) : Action(Type.Update, items = items, persist = persist) {

        /**
         * Each entry is replaced by the first listed item with its id; listed ids missing from the
         * state are ignored, so updating [3, 9] over [1, 2, 3] gives [1, 2, new 3].
         */
        override fun reduce(state: HandleState): HandleState {
            val handles = state.items.map {
                items.firstOrNull { item ->
                    it.id == item.id
                } ?: it
            }
            return state.copy(state = BaseState.State.Working, items = handles)
        }
    }
}
