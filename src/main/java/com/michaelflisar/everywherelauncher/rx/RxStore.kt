/*
 * Keeps the latest list in a thread-safe BehaviorRelay that replays it to each new subscriber,
 * with publish pushing a new list and observe handing out the stream. Without an initial list,
 * subscribers get nothing until the first publish, and observeFirst waits until then.
 */
package com.michaelflisar.everywherelauncher.rx

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import timber.log.Timber

class RxStore<T>(private val name: String, list: List<T>? = null, val items: List<T>? = null) {

    private val storeRelay: Relay<List<T>> = if (list == null) BehaviorRelay.create<List<T>>().toSerialized() else BehaviorRelay.createDefault(list).toSerialized()

    fun observe(): Observable<List<T>> {
        return storeRelay
                .filter {
                    // Lists equal to items are skipped, while with items null every list passes.
                    // For example, with items = emptyList(), publishing an empty list reaches no
                    // subscriber.
                    items == null || items != it
                }
                // sorge dafür, dass nur unique Items weitergeleitet werden
                .distinctUntilChanged()
    }

    fun observeFirst(): Observable<List<T>> {
        return observe().take(1)
    }

    fun publish(value: List<T>) {
        storeRelay.accept(value)

        val config = L.c { DebugManagerProvider.debugManager.isLogRxDataStoreAndCache() }
                ?.e(SetupProvider.instance.dataStoreName())
        if (config != null && config.b() && Timber.treeCount() > 0)
            Timber.d(name + ": Items updated!")
    }
}
