/*
 * Turns an action stream into a state stream by building a store and passing it through
 * RxJavaPlugins assembly hooks.
 */
package com.dranolio.rxredux

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins

fun <S : Any, A : Any> Observable<A>.reduxStore(
        initialState: S,
        sideEffects: List<(Observable<A>, () -> S) -> Observable<out A>>,
        reducer: (S, A) -> S
): Observable<S> = RxJavaPlugins.onAssembly(
        ObservableReduxStore<S, A>(initialState, this, sideEffects, reducer)
)
