/*
 * Observer base class that keeps its upstream Disposable in itself, as an AtomicReference. It
 * hands each event to an abstract hook. If onSubscribe or onNext throws, the upstream is disposed
 * and the error is sent to onError instead. If a terminal hook throws, the error goes to
 * RxJavaPlugins.onError.
 */
package com.dranolio.rxredux

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

abstract class SimpleObserver<T : Any> : AtomicReference<Disposable>(), Observer<T>,
        Disposable {

    override fun onSubscribe(d: Disposable) {
        // setOnce accepts only the first upstream; a later one is disposed and n is skipped.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                n(this)
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                d.dispose()
                onError(e)
            }
        }
    }

    protected abstract fun n(disposable: Disposable)

    override fun onComplete() {
        if (!isDisposed) {
            // The slot is set to DISPOSED before the hook runs. Whether later events are ignored
            // still depends on g.
            lazySet(DisposableHelper.DISPOSED)
            try {
                i()
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                RxJavaPlugins.onError(e)
            }
        }
    }

    protected abstract fun i()

    override fun onError(t: Throwable) {
        if (!isDisposed) {
            lazySet(DisposableHelper.DISPOSED)
            try {
                j(t)
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                // No downstream remains, so both errors are reported together.
                RxJavaPlugins.onError(CompositeException(t, e))
            }
        }
    }

    protected abstract fun j(throwable: Throwable)

    override fun onNext(t: T) {
        if (!isDisposed) {
            try {
                l(t)
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                get().dispose()
                onError(e)
            }
        }
    }

    protected abstract fun l(value: T)

    override fun dispose() {
        DisposableHelper.dispose(this)
        d()
    }

    /**
     * This is true only when the slot holds DISPOSED and the subclass's g also agrees.
     */
    override fun isDisposed(): Boolean =
            get() == DisposableHelper.DISPOSED && g()

    protected abstract fun g(): Boolean

    protected abstract fun d()

}
