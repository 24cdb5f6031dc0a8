/*
 * Defines the widget store's actions, each a reducer that takes the current WidgetState and
 * returns a changed copy of it. Each action passes its Type and, where it has them, its item or
 * items, persist mode and finishedInfo up to BaseAction. The edit actions (Update2, Delete,
 * Create, MultiDelete, MultiUpdate) rebuild the item list and set the state to Working. The
 * loading actions set Loading, replace the items and set Success with changedIds as separate
 * steps, while Info and InfoShown set and clear a message.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.PersistMode
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.Type
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.handles.WidgetState

object WidgetActions {
    /**
     * Base for every widget action; it binds BaseAction to IDBWidget and WidgetState, and defaults
     * persist to PersistMode.None.
     */
    abstract class Action(
        type: Type,
        item: IDBWidget? = null,
        items: List<IDBWidget>? = null,
        persist: PersistMode = PersistMode.None,
        finishedInfo: String? = null
    ) : BaseAction<IDBWidget, WidgetState, Action>(type, item, items, persist, finishedInfo)

    object StartLoadingData : Action(Type.StartLoading) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(state = BaseState.State.Loading)
        }

        /**
         * Gives the bare class name, "StartLoadingData", as the text form of this object.
         */
        override fun toString(): String = javaClass.simpleName
    }

    /**
     * Replaces the items but leaves the state untouched, so it stays Loading until DataLoaded sets
     * Success.
     */
    data class FinishLoadingData(val widgets: List<IDBWidget>) : Action(Type.FinishedLoadingData) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(items = widgets)
        }
    }

    data class SetItems(val widgets: List<IDBWidget>) : Action(Type.SetItems) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(items = widgets)
        }
    }

    data class DataLoaded(val changedIds: List<Long>) : Action(Type.DataLoaded) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(
                    state = BaseState.State.Success,
                    changedIds = changedIds
            )
        }
    }

    object UpdateAll : Action(Type.UpdateAll) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(state = BaseState.State.Working)
        }
    }

    /**
     * Unlike the base default of None, persist here defaults to PersistMode.Persist.
     */
    data class Update2(override val item: IDBWidget, override val persist: PersistMode = PersistMode.Persist, override val finishedInfo: String? = null)
        : Action(Type.Update, item, persist = persist) {

        override val base: IDBBase get() = item

        override fun reduce(state: WidgetState): WidgetState {
            // Swaps in the new item wherever the id matches and keeps the order: ids [1,2,3] with
            // an item of id 2 give [1,new 2,3]. An unknown id adds nothing.
            val list = state.items.map { if (it.id == item.id) item else it }
            return state.copy(
                    state = BaseState.State.Working,
                    items = list
            )
        }
    }

    data class Delete(override val item: IDBWidget) : Action(Type.Delete, item) {
        override val base: IDBBase get() = item

        override fun reduce(state: WidgetState): WidgetState {
            // Drops every entry with this id; an unknown id leaves the list as it was.
            val list = state.items.filter { it.id != item.id }
            return state.copy(
                    state = BaseState.State.Working,
                    items = list
            )
        }
    }

    data class Create(override val item: IDBWidget) : Action(Type.Create, item) {
        override val base: IDBBase get() = item

        override fun reduce(state: WidgetState): WidgetState {
            // Copies into a new list so the old state's list is not changed; the item is appended
            // with no duplicate check, so an id already present ends up twice.
            val list = state.items.toMutableList()
            list.add(item)
            return state.copy(
                    state = BaseState.State.Working,
                    items = list
            )
        }

    }

    /**
     * The reducer leaves the state unchanged; this action only passes its Type to BaseAction.
     */
    object UpdateIndizes : Action(Type.UpdateIndizes) {
        override fun toString(): String = javaClass.simpleName

        override fun reduce(state: WidgetState): WidgetState {
            return state
        }
    }

    object Persist : Action(Type.Persist) {
        override fun toString(): String = javaClass.simpleName

        override fun reduce(state: WidgetState): WidgetState {
            return state
        }
    }


    /**
     * Keeps the items and replaces only the status with an Error holding the throwable.
     */
    data class Error(val error: Throwable) : Action(Type.Error) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(state = BaseState.State.Error(error))
        }
    }

    data class Info(val info: String) : Action(Type.Info) {
        override fun reduce(state: WidgetState): WidgetState = state.copy(info = info)

        /**
         * The text form leaves out the info string.
         */
        override fun toString(): String = javaClass.simpleName
    }

    /**
     * Shares Type.Info with Info, but clears the message by setting info to null.
     */
    object InfoShown : Action(Type.Info) {
        override fun reduce(state: WidgetState): WidgetState {
            return state.copy(info = null)
        }

        override fun toString(): String = javaClass.simpleName
    }

    data class MultiDelete(override val items: List<IDBWidget>) : Action(Type.MultiDelete, items = items) {
        override fun reduce(state: WidgetState): WidgetState {
            // Each kept entry is checked against this list: state ids [1,2,3] with items [2,5]
            // leave [1,3].
            val ids = items.map { it.id }
            val list = state.items.filter { !ids.contains(it.id) }
            return state.copy(
                    state = BaseState.State.Working,
                    items = list
            )
        }
    }

    data class MultiUpdate(override val items: List<IDBWidget>, override val persist: PersistMode = PersistMode.Persist, override val finishedInfo: String? = null)
        : Action(Type.Update, items = items, persist = persist) {

        override fun reduce(state: WidgetState): WidgetState {
            // Each current entry takes the first incoming item with its id: state [1,2] with items
            // [2a,2b,4] gives [1,2a], and 4 is not added.
            val list = state.items.map { current -> items.firstOrNull { it.id == current.id } ?: current }
            return state.copy(
                    state = BaseState.State.Working,
                    items = list
            )
        }
    }
}
