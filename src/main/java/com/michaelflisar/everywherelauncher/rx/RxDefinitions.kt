/*
 * Shared Rx pieces: a single-threaded scheduler that runs queued tasks one after another, and an
 * error consumer that only logs throwables at debug level.
 */
package com.michaelflisar.everywherelauncher.rx

import com.michaelflisar.lumberjack.L
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object RxDefinitions {
    val singleScheduler: Scheduler = Schedulers.single()

    internal val ERROR_LOGGER : Consumer<Throwable> = object : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            if (L.b() && Timber.treeCount() > 0)
                Timber.d(e)
        }

    }
}
