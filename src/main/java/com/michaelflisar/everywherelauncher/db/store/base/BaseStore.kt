/*
 * A generic redux-style store: dispatched actions flow through a PublishRelay, are logged, and are
 * reduced by each action's own reduce together with the given side effects. The resulting states
 * are deduplicated by distinctUntilChanged and replayed to subscribers. The state stream is
 * connected at construction and the starting action is dispatched right away, so the store is hot
 * and late subscribers get the latest state. The observe methods are views over that one stream,
 * and the list and single-item views pass only Success states.
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.dranolio.rxredux.reduxStore
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.observables.ConnectableObservable
import timber.log.Timber

open class BaseStore <
        GenericItem : IDBBase,
        State : BaseState<GenericItem>,
        Action : BaseAction<GenericItem, State, Action>>(
        private val name: String,
        sideEffects: List<(Observable<Action>, () -> State) -> (Observable<out Action>)>,
        defaultState: State,
        action: Action
) {

    /**
     * Replays only the latest state, and is connected once in init.
     */
    private val store: ConnectableObservable<State>
    private val actions: Relay<Action> = PublishRelay.create<Action>()

    /**
     * Blocks the calling thread until a Success state exists, then returns its items.
     */
    val currentItems: List<GenericItem>
        get() = observeListOnce().blockingFirst()

    init {
        store = actions
                .doOnNext { action ->
                    val logger = L.c { DebugManagerProvider.debugManager.isLogRxStore() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0)
                        Timber.d("[IN] $name - Action: $action")
                }
                .reduxStore(
                        initialState = defaultState,
                        sideEffects = sideEffects,
                        reducer = ::reduce
                )
                .distinctUntilChanged()
                .doOnNext { state ->
                    val logger = L.c { DebugManagerProvider.debugManager.isLogRxStore() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0)
                        Timber.d("[OUT] $name - State: $state")
                }
                .replay(1)

        // Connecting before the first dispatch matters: PublishRelay drops actions that arrive
        // with no subscriber, so the starting action would otherwise be lost.
        store.connect()

        // kick off initial data load
        this.dispatch(action)
    }

    /**
     * Error actions are logged at error level under their own check, while all other actions are
     * logged only through the isLogRxStore check.
     */
    private fun reduce(state: State, action: Action): State {
        val newState: State = action.reduce(state)
        if (action.type == BaseAction.Type.Error) {
            if (L.b() && Timber.treeCount() > 0)
                Timber.e("[REDUCED] " + name + " - " + action + ": " + state + " => " + newState)
        } else {
            val logger = L.c { DebugManagerProvider.debugManager.isLogRxStore() }
            if (logger != null && logger.b() && Timber.treeCount() > 0)
                Timber.d("[REDUCED] " + name + " - " + action + ": " + state + " => " + newState)
        }
        return newState
    }

    open fun getName2(): String {
        return name
    }

    //
    // Observables
    //

    open fun observeList(once: Boolean = false): Observable<List<GenericItem>> {
        var obs = observeState()
                .filter { it.state == BaseState.State.Success }
                .map { it.items }
        // With once, the first Success state's items are emitted and the stream completes.
        if (once)
            obs = obs.take(1)
        return obs
    }

    open fun observeListOnce(): Observable<List<GenericItem>> {
        return observeList(true)
    }

    open fun observeSingle(id: Long, once: Boolean = false): Observable<GenericItem> {
        // After the first Success state, a state passes only if its changedIds contain id. For
        // example, changedIds [3, 7] passes for id 7 but not for id 5. Each subscriber of the
        // returned Observable gets its own flag.
        var obs = Observable.defer<GenericItem> {
            var loaded = false
            observeState()
                    .filter { it.state == BaseState.State.Success }
                    .filter { !loaded || it.changedIds.contains(id) }
                    .doOnNext { loaded = true }
                    .map { it.items }
                    .flatMap { list -> Observable.fromIterable(list).filter { it.id == id } }
        }
        // take(1) wraps the deferred stream, so once yields the first item with that id from the
        // replayed or a later Success state.
        if (once)
            obs = obs.take(1)
        return obs
    }

    open fun observeState(once: Boolean = false): Observable<State> {
        if (once)
            // Because of replay(1), a subscriber receives the latest state immediately if one has
            // been emitted.
            return store.take(1)
        return store
    }

    open fun dispatch(action: Action) {
        actions.accept(action)
    }

}
