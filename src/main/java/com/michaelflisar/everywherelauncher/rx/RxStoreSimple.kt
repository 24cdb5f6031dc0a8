/*
 * Holds one latest value in a thread-safe BehaviorRelay that replays it to new subscribers.
 * publish replaces the value, and observe streams it, optionally limited to the current value.
 * Without an initial value, nothing is emitted until the first publish.
 */
package com.michaelflisar.everywherelauncher.rx

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import timber.log.Timber

class RxStoreSimple<T : Any>(val name: String, initialValue: T?, val defaultValue: T) {

    private val storeRelay: Relay<T> = if (initialValue == null) BehaviorRelay.create<T>().toSerialized() else BehaviorRelay.createDefault(initialValue).toSerialized()

    fun observe(initialFireFirst: Boolean = false): Observable<T> {
        val o = storeRelay
                .filter {
                    // Drops only the defaultValue instance itself, compared by reference. A
                    // different but equal object passes here and is dropped by
                    // distinctUntilChanged only when the previous emission equals it.
                    defaultValue == null || defaultValue !== it
                }
                // sorge dafür, dass nur unique Items weitergeleitet werden
                .distinctUntilChanged()
                .doOnNext {
                    // Runs once per emission for each subscriber, so with two subscribers each
                    // value is logged twice.
                    val config = L.c { DebugManagerProvider.debugManager.isLogSimpleRxStore() }
                            ?.e(SetupProvider.instance.dataStoreName())
                    if (config != null && config.b() && Timber.treeCount() > 0)
                        Timber.d(name + ": Items emitted!")
                }
        return if (initialFireFirst)
            o.take(1)
        else
            o
    }

    fun publish(o: T) {
        storeRelay.accept(o)

        val config = L.c { DebugManagerProvider.debugManager.isLogSimpleRxStore() }
                ?.e(SetupProvider.instance.dataStoreName())
        if (config != null && config.b() && Timber.treeCount() > 0)
            Timber.d(name + ": Items updated!")
    }

}
