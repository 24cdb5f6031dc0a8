// Stand-in for the part of RxRedux (com.dranolio.rxredux) the repo lacks: the store Observable behind Observable.reduxStore(...).
package com.dranolio.rxredux

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Emits the initial state, then for every action (from upstream or from a side effect) the state
 * the reducer makes of it. Each action is handed on to the side effects after its state was
 * emitted; what they emit is reduced in turn.
 */
internal class ObservableReduxStore<S : Any, A : Any>(
        private val initialState: S,
        private val upstreamActionsObservable: Observable<A>,
        private val sideEffects: List<(Observable<A>, () -> S) -> Observable<out A>>,
        private val reducer: (S, A) -> S
) : Observable<S>() {

    override fun subscribeActual(observer: Observer<in S>) {
        val disposables = CompositeDisposable()
        observer.onSubscribe(disposables)

        val actionsSubject = PublishSubject.create<A>()
        val storeObserver = ReduxStoreObserver(actionsSubject, observer, initialState, reducer, disposables)

        observer.onNext(initialState)

        for (sideEffect in sideEffects) {
            if (disposables.isDisposed)
                return
            val sideEffectObserver = ActionObserver(storeObserver, false)
            disposables.add(sideEffectObserver)
            sideEffect(actionsSubject, storeObserver::currentState).subscribe(sideEffectObserver)
        }

        if (disposables.isDisposed)
            return
        val upstreamObserver = ActionObserver(storeObserver, true)
        disposables.add(upstreamObserver)
        upstreamActionsObservable.subscribe(upstreamObserver)
    }

    /** Reduces the actions one at a time and emits the states. */
    private class ReduxStoreObserver<S : Any, A : Any>(
            private val actionsSubject: PublishSubject<A>,
            private val downstream: Observer<in S>,
            initialState: S,
            private val reducer: (S, A) -> S,
            private val disposables: CompositeDisposable
    ) {
        @Volatile
        private var state: S = initialState
        private var done = false

        fun currentState(): S = state

        @Synchronized
        fun onNext(action: A) {
            if (done || disposables.isDisposed)
                return
            val current = state
            val newState = try {
                reducer(current, action)
            } catch (e: Throwable) {
                onError(ReducerException(current, action, e))
                return
            }
            state = newState
            downstream.onNext(newState)
            actionsSubject.onNext(action)
        }

        @Synchronized
        fun onError(t: Throwable) {
            if (done || disposables.isDisposed)
                return
            done = true
            disposables.dispose()
            downstream.onError(t)
        }

        @Synchronized
        fun onComplete() {
            if (done || disposables.isDisposed)
                return
            done = true
            disposables.dispose()
            downstream.onComplete()
        }
    }

    /**
     * Hands the actions of upstream or of one side effect to the store; an error ends the store,
     * and so does the end of upstream's actions.
     */
    private class ActionObserver<S : Any, A : Any>(
            private val store: ReduxStoreObserver<S, A>,
            private val isUpstream: Boolean
    ) : SimpleObserver<A>() {
        override fun n(disposable: Disposable) {}
        override fun l(value: A) = store.onNext(value)
        override fun j(throwable: Throwable) = store.onError(throwable)
        override fun i() {
            if (isUpstream)
                store.onComplete()
        }
        override fun g(): Boolean = true
        override fun d() {}
    }
}
