/*
 * Supplies reusable RxJava transformers that fix which schedulers a stream subscribes on and
 * delivers to, plus one that shares a single upstream subscription. Callers apply them through
 * compose, and each call builds a fresh transformer with no shared state.
 */
package com.michaelflisar.everywherelauncher.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxTransformers {

    /**
     * replay(1).autoConnect() connects upstream on the first subscriber and stays connected, so
     * later subscribers immediately receive the last emitted item without restarting the source.
     */
    fun <T> replayCache(): ObservableTransformer<T, T> =
            ObservableTransformer {
                it
                        .replay(1)
                        .autoConnect()
            }

    /**
     * Results are also delivered on the io pool, so the consumer must switch threads itself before
     * touching views.
     */
    fun <T> onBackgroundThreadSingle(): SingleTransformer<T, T> =
            SingleTransformer {
                it
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
            }

    fun <T> onObserveThreads(): ObservableTransformer<T, T> =
            ObservableTransformer {
                it
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * Uses the computation pool for CPU-bound upstream work while still delivering results on the
     * main thread.
     */
    fun <T> onObserveComputationThreads(): ObservableTransformer<T, T> =
            ObservableTransformer {
                it
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
            }

    fun <T> onObserveThreadsSingle(): SingleTransformer<T, T> =
            SingleTransformer {
                it
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
}
