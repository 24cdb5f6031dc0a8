/*
 * Extends the companion for stores with one child item type S. createSubAction builds the child
 * store's action for a child item, and getSubCacheManager returns the StoreCacheManager of the
 * child store.
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.db.store.cache.StoreCacheManager

abstract class BaseActionCompanionWithSub<T : IDBBase, State : BaseState<T>, Action: BaseAction<T, State, Action>, S, SubState : BaseState<S>, SubAction : BaseAction<S, SubState, SubAction>, SubStore : BaseStore<S, SubState, SubAction>> : BaseActionCompanion<T, State, Action>() where S : IDBBase, S : IItemWithParent {
    abstract fun createSubAction(item : S) : SubAction
    abstract fun getSubCacheManager() : StoreCacheManager<S, SubState, SubAction, SubStore>
}
