/*
 * Base for list stores backed by storage, where subclasses save or delete one item as a Single. On
 * success, the current list from the store is copied, changed and republished to every observer.
 * The returned Singles are cold, so nothing is saved, deleted or published until the caller
 * subscribes.
 */
package com.michaelflisar.everywherelauncher.rx

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

abstract class RxStoreService<T>(val name: String, list: List<T>?) {

    protected val store: RxStore<T> = if (list == null) RxStore(name) else RxStore(name, list)

    fun observe(initialFireFirst: Boolean): Observable<List<T>> {
        return if (initialFireFirst)
            store.observeFirst()
        else
            store.observe()
    }

    fun observeFirst(): Observable<List<T>> {
        return store.observeFirst()
    }

    fun observeAddItem(item: T, databaseActionSchedular: Scheduler = RxDefinitions.singleScheduler): Single<List<T>> {
        return saveItemSingle(item, true, databaseActionSchedular)
                .flatMap {
                    // Takes one snapshot of the current list and appends the passed item to a
                    // copy, so the stored list is not changed in place; the value emitted by
                    // saveItemSingle is not used. If the store has never held a list, this waits
                    // for the first publish.
                    store
                            .observeFirst()
                            .map<List<T>> {
                                val list: MutableList<T> = mutableListOf()
                                list.addAll(it)
                                list.add(item)
                                list
                            }
                            .singleOrError()
                }
                .doOnSuccess {
                    if (L.e(SetupProvider.instance.dataStoreName()).b() && Timber.treeCount() > 0)
                        Timber.d(name + ": Item hinzugefügt - " + item.toString() + "!")
                }
                .doOnSuccess {
                    store.publish(it)
                }
    }

    fun observeRemoveItem(item: T, databaseActionSchedular: Scheduler = RxDefinitions.singleScheduler): Single<List<T>> {
        return deleteItemSingle(item, databaseActionSchedular)
                .flatMap {
                    store
                            .observeFirst()
                            .flatMapIterable { it }
                            .filter { !isSameItem(it, item) }
                            .toList()
                }
                .map { list ->
                    if (L.e(SetupProvider.instance.dataStoreName()).b() && Timber.treeCount() > 0)
                        Timber.d(name + ": Item gelöscht - " + item.toString() + "!")
                    list
                }
                .map {
                    // Publishing happens only after deleteItemSingle succeeded, so a failed delete
                    // leaves the store unchanged.
                    store.publish(it)
                    it
                }
    }

    fun observeReplaceData(data: List<T>) : Single<List<T>> {
        // fromCallable defers the publish to subscription time and runs it once for each
        // subscriber.
        return Single.fromCallable { store.publish(data) }
                .map { data }
                .doOnSuccess {
                    if (L.e(SetupProvider.instance.dataStoreName()).b() && Timber.treeCount() > 0)
                        Timber.d(name + ": Daten ersetzt!")
                }
    }

    /**
     * Decides which elements observeRemoveItem drops from the republished list.
     */
    protected abstract fun isSameItem(item1: T, item2: T): Boolean

    protected abstract fun saveItemSingle(item: T, isNew: Boolean, databaseActionSchedular: Scheduler): Single<T>

    protected abstract fun deleteItemSingle(item: T, databaseActionSchedular: Scheduler): Single<T>
}
