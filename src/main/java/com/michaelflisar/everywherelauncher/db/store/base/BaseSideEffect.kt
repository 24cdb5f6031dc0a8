/*
 * Builds reusable RxJava side effects for a Redux-like store of database items. Each method
 * returns a function that takes the action stream and a getter for the current state, keeps only
 * actions of the given class, and does its database work on RxDefinitions.singleScheduler. It
 * answers with follow-up actions made by the companion. Create, update and delete effects end in
 * DataLoaded with the changed ids, and the delete effects also emit UpdateIndizes and Persist
 * first. Loading runs start (reads and stores all items, emits FinishedLoadingData), then finish
 * (emits UpdateIndizes and DataLoaded for every id in state).
 */
package com.michaelflisar.everywherelauncher.db.store.base

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.db.DBManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.interfaces.IIndex
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.rx.RxDefinitions
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

/**
 * Holds no state of its own. The type parameters bind item, state, action and companion together,
 * so every action that companion.createAction builds has the same Action type as the incoming
 * stream.
 */
abstract class BaseSideEffect<T : IDBBase, State: BaseState<T>, Action: BaseAction<T, State, Action>, Companion: BaseActionCompanion<T, State, Action>> {

    /**
     * Stores each new item twice: first through companion.persistItem, then, once it has an index
     * if it is an IIndex, through DBManagerImpl.persist. It emits one DataLoaded carrying the id
     * of the stored item.
     */
    fun <A : Action> createSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .concatMap {
                        // A missing item throws inside concatMap, which ends the whole side-effect
                        // stream, not just this action. concatMap writes every created item, one
                        // after the other, also when several are created at once.
                        val item = it.item ?: throw RuntimeException("Item darf nicht NULL sein!")
                        companion.persistItem(item)
                                .observeOn(RxDefinitions.singleScheduler)
                                .map {
                                    if (it is IIndex) {
                                        // State is read when this map runs, so the new item is
                                        // expected to be the last entry of items already; with 4
                                        // items in state it gets index 3. If the item is not yet
                                        // in state, the index is one too low.
                                        it.setIndex(state.invoke().items.size - 1)
                                    }
                                    DBManagerImpl.persist(it)
                                    it
                                }
                                .flatMapObservable {
                                    Observable.fromArray(companion.createAction(BaseAction.Type.DataLoaded, changedIds = listOf(it.id)))
                                }
                    }
        }
    }

    /**
     * Writes every item currently in state with DBManagerImpl.update inside one transaction and
     * emits no follow-up action, so it only has a database effect.
     */
    fun <A : Action> persistSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .concatMap {
                        // The list is read when concatMap reaches this action, so a Persist queued
                        // behind another action sees the items as they are at that moment. An
                        // empty list still begins and ends the transaction.
                        val items = state.invoke().items
                        Observable.just(items)
                                .observeOn(RxDefinitions.singleScheduler)
                                .compose(RxDBUtils.beginTransaction("Persist: ${companion.name}"))
                                .flatMapIterable { it }
                                .map { DBManagerImpl.update(it); it }
                                .toList()
                                .observeOn(RxDefinitions.singleScheduler)
                                .compose(RxDBUtils.endTransactionSingle("Persist: ${companion.name}"))
                                .doOnSuccess {
                                    // Runs only after endTransactionSingle, so the log line marks
                                    // a completed transaction.
                                    L.tag(SetupProvider.instance.transactionStoreName())
                                            .d { "Persist: ${companion.name} persisted - ${Thread.currentThread()}" }
                                }
                                .flatMapObservable { Observable.empty<Action>() }
                    }
        }
    }

    /**
     * Uses flatMap, not concatMap, so the streams of several update actions are subscribed at once
     * rather than one after the other. The database calls themselves still run on the shared
     * single scheduler. A null item throws and ends the whole stream.
     */
    fun <A : Action> updateSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .flatMap { action ->
                        val item = action.item ?: throw RuntimeException("Item darf nicht NULL sein!")
                        Observable.just(item)
                                .observeOn(RxDefinitions.singleScheduler)
                                .map {
                                    // Persist inserts or stores, UpdateExisting updates, and any
                                    // other mode skips the database write but still emits the
                                    // actions below.
                                    when (action.persist) {
                                        BaseAction.PersistMode.Persist -> DBManagerImpl.persist(item)
                                        BaseAction.PersistMode.UpdateExisting -> DBManagerImpl.update(item)
                                        else -> { }
                                    }
                                    action
                                }
                                .flatMap {
                                    // With finishedInfo set, Info, InfoShown and DataLoaded are
                                    // emitted in that order. Without it, only DataLoaded is
                                    // emitted.
                                    if (it.finishedInfo != null) {
                                        Observable.fromArray(
                                                companion.createAction(BaseAction.Type.Info, info = it.finishedInfo),
                                                companion.createAction(BaseAction.Type.InfoShown),
                                                companion.createAction(BaseAction.Type.DataLoaded, changedIds = listOf(item.id)))
                                    } else {
                                        Observable.just(companion.createAction(BaseAction.Type.DataLoaded, changedIds = listOf(item.id)))
                                    }
                                }
                    }
        }
    }

    /**
     * Persists all items of one action inside a single transaction, then emits the same Info,
     * InfoShown and DataLoaded sequence as the single update.
     */
    fun <A : Action> multiUpdateSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .concatMap { action ->
                        val items = action.items ?: throw RuntimeException("Items dürfen nicht NULL sein!")
                        Observable.just(items)
                                .observeOn(RxDefinitions.singleScheduler)
                                .map {
                                    // The transaction starts before the list is flattened, so
                                    // every persist below runs inside it. It is closed only after
                                    // toList has collected all items.
                                    DBManagerImpl.beginTransaction("MultiUpdateSideEffect")
                                    it
                                }
                                .flatMapIterable { it }
                                .observeOn(RxDefinitions.singleScheduler)
                                .map { DBManagerImpl.persist(it); it }
                                .toList()
                                .toObservable()
                                .map {
                                    state.invoke().items
                                }
                                .observeOn(RxDefinitions.singleScheduler)
                                .map {
                                    DBManagerImpl.endTransaction("MultiUpdateSideEffect", true)
                                    it
                                }
                                .flatMap {
                                    // The ids come from the action's own items, not from state;
                                    // items with ids 5 and 7 give changedIds [5, 7].
                                    val ids = items.map { it.id }
                                    if (action.finishedInfo != null) {
                                        Observable.fromArray(
                                                companion.createAction(BaseAction.Type.Info, info = action.finishedInfo),
                                                companion.createAction(BaseAction.Type.InfoShown),
                                                companion.createAction(BaseAction.Type.DataLoaded, changedIds = ids))
                                    } else {
                                        Observable.just(companion.createAction(BaseAction.Type.DataLoaded, changedIds = ids))
                                    }
                                }
                    }
        }
    }

    /**
     * Does not call a delete method itself. It only reports the item through
     * DBManagerImpl.notifyModelChanged and then asks the store to renumber, write and refresh the
     * remaining items.
     */
    fun <A : Action> deleteSideEffectSimple(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .concatMap {
                        val item = it.item ?: throw RuntimeException("Item darf nicht NULL sein!")
                        Observable.just(item)
                                .observeOn(RxDefinitions.singleScheduler)
                                .map { item ->
                                    L.tag(SetupProvider.instance.transactionStoreName()).d { "DELETE ${companion.name} - ${Thread.currentThread()}" }
                                    DBManagerImpl.notifyModelChanged(item)
                                    state.invoke().items
                                }
                                .observeOn(RxDefinitions.singleScheduler)
                                .flatMap {
                                    // UpdateIndizes comes before Persist, so a store handling them
                                    // in turn renumbers the remaining items before they are
                                    // written. DataLoaded still names the removed item's id.
                                    Observable.fromArray(
                                            companion.createAction(BaseAction.Type.UpdateIndizes),
                                            companion.createAction(BaseAction.Type.Persist),
                                            companion.createAction(BaseAction.Type.DataLoaded, changedIds = listOf(item.id)))
                                }
                    }
        }
    }

    /**
     * Multi-item form of the simple delete: every item is reported through notifyModelChanged
     * inside one transaction, followed by one UpdateIndizes, Persist and DataLoaded for the whole
     * batch.
     */
    fun <A : Action> multiDeleteSideEffectSimple(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .concatMap {
                        // logIf gives null while advanced debugging is off, which is why the later
                        // calls use safe calls and nothing is logged then.
                        L.logIf { PrefManager.prefs.advancedDebugging() }
                                ?.tag(SetupProvider.instance.transactionStoreName())
                                ?.d { "MultiDeleteSideEffectSimple - Action: ${it.item} | $it)" }
                        // A null list throws and ends the whole side-effect stream, not just this
                        // action.
                        val items = it.items ?: throw RuntimeException("Items dürfen nicht NULL sein!")
                        Observable.just(items)
                                .observeOn(RxDefinitions.singleScheduler)
                                .map {
                                    // Opening the transaction before flatMapIterable makes all
                                    // notifyModelChanged calls of the batch share it. It is closed
                                    // only after toList, once every item has passed.
                                    DBManagerImpl.beginTransaction("MultiDeleteSideEffectSimple")
                                    it
                                }
                                .flatMapIterable { it }
                                .observeOn(RxDefinitions.singleScheduler)
                                .map { item ->
                                    L.tag(SetupProvider.instance.transactionStoreName())
                                            .d { "DELETE ${companion.name} (rowId: ${item.id}) - ${Thread.currentThread()}" }
                                    DBManagerImpl.notifyModelChanged(item)
                                    item
                                }
                                .toList()
                                .toObservable()
                                .map {
                                    state.invoke().items
                                }
                                .observeOn(RxDefinitions.singleScheduler)
                                .map {
                                    DBManagerImpl.endTransaction("MultiDeleteSideEffectSimple", true)
                                    it
                                }
                                .flatMap {
                                    // changedIds lists the ids of the action's items, not what is
                                    // left in state, so the store learns which rows went away.
                                    Observable.fromArray(
                                            companion.createAction(BaseAction.Type.UpdateIndizes),
                                            companion.createAction(BaseAction.Type.Persist),
                                            companion.createAction(BaseAction.Type.DataLoaded, changedIds = items.map { it.id }))
                                }
                    }
        }
    }

    /**
     * switchMap drops a load still in progress when a new start action arrives. companion.allItems
     * is read lazily in fromCallable, and the result goes through companion.persistAll before
     * FinishedLoadingData carries it.
     */
    fun <A : Action> startLoadingDataSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, _ ->
            actions.ofType(clazz)
                    .switchMap {
                        Single
                                .fromCallable { companion.allItems }
                                .flatMap {
                                    companion
                                            .persistAll(it)
                                            .compose(RxTransformers.onBackgroundThreadSingle())
                                }
                                .map {
                                    companion.createAction(BaseAction.Type.FinishedLoadingData, items = it)
                                }
                                .compose(RxTransformers.onBackgroundThreadSingle())
                                .toObservable()
                                .onErrorReturn {
                                    // A failure in reading or persisting becomes an Error action
                                    // instead of an error signal, so the action stream keeps
                                    // running for later loads.
                                    companion.createAction(BaseAction.Type.Error, e = it)
                                }
                    }
        }
    }

    /**
     * Runs when loading has finished and reads state at that moment. It renumbers the items, then
     * refreshes every id they carry; with an empty state, DataLoaded gets an empty list.
     */
    fun <A : Action> finishLoadingDataSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .switchMap {it ->
                        val state = state.invoke()
                        // UpdateIndizes is emitted before DataLoaded, so indices are renumbered
                        // before listeners are told about the data.
                        Observable.fromArray(
                                companion.createAction(BaseAction.Type.UpdateIndizes),
                                companion.createAction(BaseAction.Type.DataLoaded, changedIds = state.items.map { it.id }))
                    }
        }
    }

    /**
     * Renumbers the IIndex items in state from 0 in list order and emits nothing. The items are
     * changed in memory only; nothing here writes to the database.
     */
    fun <A : Action> updateIndizesSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .switchMap {
                        // The counter is created fresh for each action inside switchMap, so every
                        // run starts at 0. Items that are not IIndex take no number: for
                        // [A(IIndex), B, C(IIndex)], A gets 0 and C gets 1.
                        var index = 0
                        Observable.just(state.invoke().items)
                                .flatMapIterable { it }
                                .map {
                                    // 1. indizes upgraden
                                    if (it is IIndex) {
                                        it.setIndex(index++)
                                    }
                                    it
                                }
                                .toList()
                                .doOnSuccess {
                                    L.tag(SetupProvider.instance.transactionStoreName())
                                            .d { "${companion.name} Indizes upgedated - ${Thread.currentThread()}" }
                                }
                                .flatMapObservable {
                                    Observable.empty<Action>()
                                }
                    }
        }
    }

    /**
     * Emits one DataLoaded naming every id now in state, with no database access. switchMap keeps
     * only the latest request.
     */
    fun <A : Action> updateAllSideEffect(companion: Companion, clazz: Class<A>): (Observable<Action>, () -> State) -> Observable<out Action> {
        return { actions, state ->
            actions.ofType(clazz)
                    .switchMap {
                        Observable.just(companion.createAction(BaseAction.Type.DataLoaded, changedIds = state.invoke().items.map { it.id }))
                    }
        }
    }
}
