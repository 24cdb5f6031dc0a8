/*
 * Per-store hooks: createAction builds an action from a Type plus optional item, items, error,
 * changed ids and info. persistAll and persistItem return Singles of the stored items.
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import io.reactivex.Single

abstract class BaseActionCompanion<T : IDBBase, State : BaseState<T>, Action : BaseAction<T, State, Action>> {
    abstract fun createAction(type: BaseAction.Type, item: T? = null, items : List<T>? = null, e: Throwable? = null, changedIds : List<Long>? = null, info : String? = null): Action

    abstract val name: String
    abstract val allItems: List<T>
    abstract fun persistAll(items: List<T>): Single<List<T>>
    abstract fun persistItem(item: T): Single<T>
}
