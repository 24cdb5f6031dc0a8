/*
 * Derives per-parent item lists from the store's list stream. observeListOfParent filters each
 * emitted list down to items with a matching parentId and caches that observable by parent id.
 * getItemsOfParent blocks until the first such list arrives.
 */
package com.michaelflisar.everywherelauncher.db.store.cache

import android.util.LongSparseArray
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.base.BaseState
import com.michaelflisar.everywherelauncher.db.store.base.BaseStore
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import io.reactivex.Observable

class StoreCacheManagerWithParent<T : IDBBase, State : BaseState<T>, Action : BaseAction<T, State, Action>, Store : BaseStore<T, State, Action>>(store: Store) : StoreCacheManager<T, State, Action, Store>(store) where T : IItemWithParent {

    // one shared observable per parent id
    private val observablesByParent = LongSparseArray<Observable<List<T>>>()

    fun getItemsOfParent(parentId: Long) = observeListOfParent(parentId, true).blockingFirst()

    fun observeListOfParent(parentId: Long, observeOnlyOneTime: Boolean): Observable<List<T>> {
        var o = observablesByParent[parentId]
        // The observable is built once per parent id and reused by every later call.
        // observeOnlyOneTime only trims what this call returns, so a one-shot call still caches
        // the full stream.
        if (o == null) {
            o = store.observeList()
                    .flatMapSingle { list: List<T> ->
                        Observable.fromIterable(list)
                                .filter {
                                    // Items with a null parentId never match. For example, with
                                    // parentId 5, items with parents 5, null and 7 give a list
                                    // holding only the first.
                                    val id = it.parentId
                                    id != null && id == parentId
                                }
                                .toList()
                    }
                    .compose(RxTransformers.replayCache())
            observablesByParent.put(parentId, o)
        }
        return if (observeOnlyOneTime)
            o.take(1)
        else
            o
    }

}
