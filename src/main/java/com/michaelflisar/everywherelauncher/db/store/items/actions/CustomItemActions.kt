/*
 * Defines the actions of the custom-item store, each a BaseAction whose reduce builds a new
 * CustomItemState from the current one by copy. Loading runs through StartLoadingData (status
 * Loading), FinishLoadingData (items set) and DataLoaded (Success plus changed ids). Edit actions
 * set the status to Working and rebuild the item list, matching items by id. Error and Info carry
 * a throwable or message into the state.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.PersistMode
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.Type
import com.michaelflisar.everywherelauncher.db.store.base.BaseState.State
import com.michaelflisar.everywherelauncher.db.store.handles.CustomItemState

object CustomItemActions {

    /**
     * Fixes the generic parameters so every action reduces a CustomItemState; by default an action
     * has no item, no list, no persistence and no finished info.
     */
    abstract class Action(
            type: Type,
            item: IDBCustomItem? = null,
            list: List<IDBCustomItem>? = null,
            persist: PersistMode = PersistMode.None,
            finishedInfo: String? = null
    ) : BaseAction<IDBCustomItem, CustomItemState, Action>(type, item, list, persist, finishedInfo)

    object StartLoadingData : Action(Type.StartLoading) {
        /**
         * The status is passed positionally as copy's first parameter; items and the other fields
         * are kept.
         */
        override fun reduce(state: CustomItemState) = state.copy(State.Loading)
        override fun toString() = this.javaClass.simpleName
    }

    data class FinishLoadingData(private val customItems: List<IDBCustomItem>) : Action(Type.FinishedLoadingData) {
        /**
         * Only the items change; the status stays as it was, for example Loading, until DataLoaded
         * sets Success.
         */
        override fun reduce(state: CustomItemState) = state.copy(items = customItems)
    }

    data class SetItems(private val customItems: List<IDBCustomItem>) : Action(Type.SetItems) {
        override fun reduce(state: CustomItemState) = state.copy(items = customItems)
    }

    data class DataLoaded(private val changedIds: List<Long>) : Action(Type.DataLoaded) {
        override fun reduce(state: CustomItemState) = state.copy(state = State.Success, changedIds = changedIds)
    }

    object UpdateAll : Action(Type.UpdateAll) {
        override fun reduce(state: CustomItemState) = state.copy(state = State.Working)
    }

    /**
     * Unlike the base default, persistence defaults to Persist here.
     */
    data class Update2(
            override val item: IDBCustomItem,
            override val persist: PersistMode = PersistMode.Persist,
            override val finishedInfo: String? = null
    ) : Action(Type.Update, item = item, persist = persist) {
        override fun reduce(state: CustomItemState) = state.copy(
                state = State.Working,
                items = state.items.map {
                    // If no stored item has the same id, only the status changes, so an update
                    // never inserts. With stored ids [1, 2], updating id 2 gives [1, new 2], and
                    // updating id 5 gives [1, 2].
                    when (it.id == item.id) {
                        true -> item
                        false -> it
                    }
                }
        )

        /**
         * Exposes the edited item as IDBBase.
         */
        override val base: IDBBase
            get() = item
    }

    data class Delete(override val item: IDBCustomItem) : Action(Type.Delete, item = item) {
        override fun reduce(state: CustomItemState) = state.copy(
                state = State.Working,
                items = state.items.filter { it.id != item.id }
        )

        override val base: IDBBase
            get() = item
    }

    data class Create(override val item: IDBCustomItem) : Action(Type.Create, item = item) {
        override fun reduce(state: CustomItemState) = state.copy(
                state = State.Working,
                items = ArrayList(state.items).apply {
                    add(item)
                }
        )

        override val base: IDBBase
            get() = item
    }

    object UpdateIndizes : Action(Type.UpdateIndizes) {
        /**
         * Returns the state unchanged; the action only carries its Type.
         */
        override fun reduce(state: CustomItemState) = state
        override fun toString() = this.javaClass.simpleName
    }

    object Persist : Action(Type.Persist) {
        override fun reduce(state: CustomItemState) = state
        override fun toString() = this.javaClass.simpleName
    }

    data class MultiUpdate(
            override val items: List<IDBCustomItem>,
            override val persist: PersistMode = PersistMode.Persist,
            override val finishedInfo: String? = null
    ) : Action(Type.Update, list = items, persist = persist) {
        /**
         * If two updated items share an id, find uses the first one.
         */
        override fun reduce(state: CustomItemState) = state.copy(
                state = State.Working,
                // replace each stored item by the updated one with the same row id, if any
                items = state.items.map { item -> items.find { it.id == item.id } ?: item }
        )
    }

    /**
     * Ids that are not stored are ignored. Stored [1, 2, 3] with delete [2, 4] gives [1, 3]. The
     * list of deleted ids is rebuilt for every stored item.
     */
    data class MultiDelete(override val items: List<IDBCustomItem>) : Action(Type.MultiDelete, list = items) {
        override fun reduce(state: CustomItemState) = state.copy(
                state = State.Working,
                items = ArrayList(state.items)
                        .filter { !items.map { it.id }.contains(it.id) }
        )
    }

    data class Error(private val error: Throwable) : Action(Type.Error) {
        /**
         * Replaces the status with State.Error wrapping the throwable; items are kept.
         */
        override fun reduce(state: CustomItemState) = state.copy(state = State.Error(error))
    }

    data class Info(private val info: String) : Action(Type.Info) {
        override fun reduce(state: CustomItemState) = state.copy(info = info)
        override fun toString() = this.javaClass.simpleName
    }

    object InfoShown : Action(Type.Info) {
        /**
         * Clears the message set by Info; both actions use Type.Info.
         */
        override fun reduce(state: CustomItemState) = state.copy(info = null)
        override fun toString() = this.javaClass.simpleName
    }
}
