package com.michaelflisar.everywherelauncher.db.store.cache

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import io.reactivex.Observable

/**
 * Access to one store: actions go in through dispatch, the loaded items come out as lists, single
 * items or blocking reads of the last loaded list.
 */
open class StoreCacheManager<T : IDBBase, State : BaseState<T>, Action : BaseAction<T, State, Action>, Store : BaseStore<T, State, Action>>(protected val store: Store) {

    fun dispatch(action: Action) {
        store.dispatch(action)
    }

    fun observeState(once: Boolean = false): Observable<State> = store.observeState(once)

    fun observeList(once: Boolean = false): Observable<List<T>> = store.observeList(once)

    fun observeListOnce(): Observable<List<T>> = store.observeListOnce()

    fun observeById(id: Long, once: Boolean = false): Observable<T> = store.observeSingle(id, once)

    /**
     * Blocks until the store has loaded its items once.
     */
    fun getList(): List<T> = store.currentItems

    /**
     * Throws if no loaded item has this id.
     */
    fun getSingle(id: Long): T = getList().first { it.id == id }
}
