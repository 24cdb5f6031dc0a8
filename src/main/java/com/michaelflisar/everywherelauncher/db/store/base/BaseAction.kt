/*
 * Base for store actions. Each carries a Type, an optional item or item list, a PersistMode and
 * optional finished text, and reduce turns a State into the next State. The self-referencing
 * Action parameter ties each action class to its own state and item types.
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IDBAction

abstract class BaseAction<T : IDBBase, State : BaseState<T>, Action : BaseAction<T, State, Action>> constructor(
    val type : Type,
    open val item: T?,
    open val items: List<T>?,
    open val persist: PersistMode,
    open val finishedInfo: String?
) : IDBAction {
    /**
     * The item the action is about, if any.
     */
    open val base: IDBBase?
        get() = item

    abstract fun reduce(state : State): State

    enum class PersistMode {
        None,
        Persist,
        UpdateExisting
    }

    enum class Type {
        StartLoading,
        FinishedLoadingData,
        Error,
        UpdateIndizes,
        DataLoaded,
        SetItems,
        Persist,
        Create,
        Delete,
        Update,
        UpdateAll,
        MultiDelete,
        MultiUpdate,
        Info,
        InfoShown
    }
}
