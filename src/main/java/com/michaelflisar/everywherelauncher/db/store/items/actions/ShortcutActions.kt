/*
 * Defines the actions that turn one ShortcutState into the next, each through its own reduce,
 * which returns a copy and leaves the input as it was. The loading actions move the status to
 * Loading and, later, to Success. The CRUD actions edit the items list and set the status to
 * Working. Persist and UpdateIndizes return the state unchanged, so only their type tells them
 * apart. Info and InfoShown set and clear a single message.
 */
package com.michaelflisar.everywherelauncher.db.store.items.actions

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.handles.ShortcutState

/**
 * Every action below extends Action, whose generic arguments bind it to IDBShortcut items and
 * ShortcutState.
 */
object ShortcutActions {

    // ------------------------
    // Mutations
    // ------------------------

    abstract class Action(
        type: BaseAction.Type,
        item: IDBShortcut? = null,
        items: List<IDBShortcut>? = null,
        persist: BaseAction.PersistMode = BaseAction.PersistMode.None,
        finishedInfo: String? = null
    ) : BaseAction<IDBShortcut, ShortcutState, Action>(type, item, items, persist, finishedInfo)

    // ---------------
    // helper actions
    // ---------------

    object StartLoadingData : Action(
        type = BaseAction.Type.StartLoading
    ) {
        /**
         * Only the status changes; the current items stay until FinishLoadingData supplies new
         * ones.
         */
        override fun reduce(state: ShortcutState) = state.copy(state = BaseState.State.Loading)

        override fun toString(): String = javaClass.simpleName
    }

    data class FinishLoadingData(val shortcuts: List<IDBShortcut>) :
        Action(type = BaseAction.Type.FinishedLoadingData) {
        /**
         * Replaces the whole list but does not touch the status, so it stays Loading until
         * DataLoaded sets Success.
         */
        override fun reduce(state: ShortcutState) = state.copy(items = shortcuts)
    }

    data class SetItems(val shortcuts: List<IDBShortcut>) :
        Action(type = BaseAction.Type.SetItems) {
        /**
         * Reduces exactly like FinishLoadingData; the two differ only in the type they carry.
         */
        override fun reduce(state: ShortcutState) = state.copy(items = shortcuts)
    }

    data class DataLoaded(private val changedIds: List<Long>) : Action(
        type = BaseAction.Type.DataLoaded
    ) {
        /**
         * changedIds is stored as given, and an empty list is accepted.
         */
        override fun reduce(state: ShortcutState) =
            state.copy(state = BaseState.State.Success, changedIds = changedIds)
    }

    // ------------------------
    // CRUD actions
    // ------------------------

    object UpdateAll : Action(
        type = BaseAction.Type.UpdateAll
    ) {
        /**
         * Only marks the state Working; the items are left as they are.
         */
        override fun reduce(state: ShortcutState) =
            state.copy(state = BaseState.State.Working)
    }

    data class Update2(
        override val item: IDBShortcut,
        override val persist: BaseAction.PersistMode = BaseAction.PersistMode.Persist,
        override val finishedInfo: String? = null
    ) : Action(
        type = BaseAction.Type.Update,
        item = item,
        persist = persist
    ) {
        /**
         * Replaces entries by rowId and keeps list order; if no entry has item.id, the list
         * stays as it was and nothing is added.
         */
        override fun reduce(state: ShortcutState): ShortcutState {
            // For example, ids [1, 2, 3] with an item of id 2 give [1, new item, 3]; if several
            // entries share that id, all of them are replaced.
            val items = state.items.toMutableList().map {
                if (it.id == item.id) item else it
            }.toMutableList()
            return state.copy(state = BaseState.State.Working, items = items)
        }
    }

    data class Delete(override val item: IDBShortcut) : Action(
        type = BaseAction.Type.Delete,
        item = item
    ) {
        override fun reduce(state: ShortcutState): ShortcutState {
            // Drops every entry with the matching id, duplicates included; with no match the
            // result is an equal copy of the list.
            val items = state.items.toMutableList().filter { it.id != item.id }.toMutableList()
            return state.copy(state = BaseState.State.Working, items = items)
        }
    }

    data class Create(override val item: IDBShortcut) : Action(
        type = BaseAction.Type.Create,
        item = item
    ) {
        override fun reduce(state: ShortcutState): ShortcutState {
            // Appends without checking ids, so creating the same id twice leaves two entries.
            val items = state.items.toMutableList()
            items.add(item)
            return state.copy(state = BaseState.State.Working, items = items)
        }
    }

    // ------------------------
    // Other actions
    // ------------------------

    object UpdateIndizes : Action(
        type = BaseAction.Type.UpdateIndizes
    ) {
        override fun toString(): String = javaClass.simpleName

        /**
         * Returns the same instance, so the state does not change.
         */
        override fun reduce(state: ShortcutState) = state
    }

    object Persist : Action(
        type = BaseAction.Type.Persist
    ) {
        override fun toString(): String = javaClass.simpleName

        override fun reduce(state: ShortcutState) = state
    }

    data class Error(val error: Throwable) : Action(
        type = BaseAction.Type.Error
    ) {
        /**
         * Replaces only the status with the wrapped throwable; items and info are kept.
         */
        override fun reduce(state: ShortcutState) =
            state.copy(state = BaseState.State.Error(error))
    }

    data class Info(val info: String) : Action(
        type = BaseAction.Type.Info
    ) {
        override fun reduce(state: ShortcutState) = state.copy(info = info)

        override fun toString(): String = javaClass.simpleName
    }

    object InfoShown : Action(
        type = BaseAction.Type.Info
    ) {
        /**
         * Clearing info to null marks the current message as handled.
         */
        override fun reduce(state: ShortcutState) = state.copy(info = null)

        override fun toString(): String = javaClass.simpleName
    }

    data class MultiDelete(override val items: List<IDBShortcut>) : Action(
        type = BaseAction.Type.MultiDelete,
        items = items
    ) {
        override fun reduce(state: ShortcutState): ShortcutState {
            // For example, deleting ids [2, 3] from a state holding [1, 2, 3, 4] leaves [1, 4]; an
            // empty items list removes nothing.
            val itemIds = items.map { it.id }
            val items = state.items.toMutableList().filter { !itemIds.contains(it.id) }.toMutableList()
            return state.copy(state = BaseState.State.Working, items = items)
        }
    }

    data class MultiUpdate(
        override val items: List<IDBShortcut>,
        override val persist: BaseAction.PersistMode = BaseAction.PersistMode.Persist,
        override val finishedInfo: String? = null
    ) : Action(
        type = BaseAction.Type.Update,
        items = items,
        persist = persist
    ) {
        override fun reduce(state: ShortcutState): ShortcutState {
            // replace every shortcut that has an updated version in items
            val items = state.items.asSequence().toList().asSequence().map {
                // If items holds duplicate ids, the first one wins; entries whose id is not
                // already in the state are not added.
                items.firstOrNull { shortcut -> shortcut.id == it.id }
                    ?: it
            }.toMutableList()
            return state.copy(state = BaseState.State.Working, items = items)
        }
    }
}
