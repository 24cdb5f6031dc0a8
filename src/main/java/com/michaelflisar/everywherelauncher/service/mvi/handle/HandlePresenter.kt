/*
 * Builds the handle view's state in the Mosby MVI style. Eight view intent streams are each bound,
 * logged via doOnNext, and turned by HandleInteractor into partial state changes. These are merged
 * and folded by scan, starting from a default HandleState. Repeated states are then dropped, and
 * each resulting state is rendered on the main thread through RenderViewStateConsumer.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HandlePresenter : MviBasePresenter<MviHandleView, HandleState>() {

    /**
     * Source of every partial change; all eight pipelines below share it.
     */
    private val interactor = HandleInteractor()

    /**
     * Reducer for scan: the partial change computes the next state itself, so adding a new kind of
     * change needs no edit here.
     */
    private fun applyChange(
        state: HandleState,
        data: HandlePartialStateChange
    ): HandleState {
        return data.apply(state)
    }

    override fun bindIntents() {
        val intents = mutableListOf<Observable<HandlePartialStateChange>>()

        // flatMap keeps earlier inner streams alive, so if two handles are loaded in quick
        // succession, their changes can interleave.
        intents += intent { LoadIntentBinder.bind(it) }
            .doOnNext(LoadIntentLogger)
            .flatMap { interactor.load(it.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        intents += intent { NewDataIntentBinder.bind(it) }
            .doOnNext(NewDataIntentLogger)
            .flatMap { interactor.newDataAvailableIntent(it.first, it.second) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        intents += intent { ViewReadyIntentBinder.bind(it) }
            .doOnNext(ViewReadyIntentLogger)
            .flatMap { interactor.loadedFinished(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        intents += intent { SidebarOpenedIntentBinder.bind(it) }
            .doOnNext(SidebarOpenedIntentLogger)
            .flatMap { interactor.sidebarOpened(it.first, it.second) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // This pipeline has no observeOn, so its changes enter the merge on whatever thread the
        // interactor's stream emits on.
        intents += intent { ActiveGesturesIntentBinder.bind(it) }
            .doOnNext(ActiveGesturesIntentLogger)
            .flatMap { interactor.activeGesturesChanged(it) }
            .subscribeOn(Schedulers.io())

        intents += intent { PersistentHighlightIntentBinder.bind(it) }
            .doOnNext(PersistentHighlightIntentLogger)
            .flatMap { interactor.persistentHighlight(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        intents += intent { UpdateViewIntentBinder.bind(it) }
            .doOnNext(UpdateViewIntentLogger)
            .flatMap { interactor.updateView(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        intents += intent { PauseStateIntentBinder.bind(it) }
            .doOnNext(PauseStateIntentLogger)
            .flatMap { interactor.pauseStateChanged(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // -----------------------------------------------------------------
        // Aufbau des View Zustandsobjekts
        // -----------------------------------------------------------------
        val defaultState = HandleState()

        // scan emits the default state first, then one state per change: changes A then B give
        // default, A(default), B(A(default)). distinctUntilChanged compares states with
        // HandleState's equals, so the BEFORE log sees every state, while the AFTER log and render
        // see only changed ones.
        val stateViewModels = Observable
            .merge(intents)
            .scan(defaultState) { previousState, partialChanges ->
                applyChange(previousState, partialChanges)
            }
            .doOnNext(ReducedStateBeforeLogger)
            .distinctUntilChanged()
            .doOnNext(ReducedStateAfterLogger)
            .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(stateViewModels) { view, state -> RenderViewStateConsumer.accept(view, state) }
    }
}
