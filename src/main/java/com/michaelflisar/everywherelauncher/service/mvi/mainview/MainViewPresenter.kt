/*
 * Drives the main view through Mosby MVI: bindIntents turns each of five view intents into a
 * stream of partial state changes via MainViewInteractor, merges those streams, folds them into a
 * MainViewState and pushes each distinct state to the view's renderState. Loading is subscribed
 * and observed on the io scheduler, and the other four streams are subscribed on io.
 */
package com.michaelflisar.everywherelauncher.service.mvi.mainview

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class MainViewPresenter : MviBasePresenter<MviMainView, MainViewState>() {

    /**
     * Only gates debug logging, and the edit-mode intent logs whatever its value.
     */
    private var editMode = false
    private val interactor = MainViewInteractor()

    override fun bindIntents() {

        // Each entry is one intent's stream of partial changes, and merging them later feeds
        // changes from any intent into the single reducer in arrival order.
        val observables = arrayListOf<Observable<out MainViewPartialStateChange>>()

        // load intent
        observables += intent { it.loadIntent() }
            .doOnNext { L.logIf { editMode }?.d { "MviMainView::loadIntent" } }
            .flatMapSingle { interactor.load() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        // handle event intent
        observables += intent { it.handleEventRelay }
            .doOnNext { L.logIf { editMode }?.d { "MviMainView::handleEventIntent" } }
            .flatMap { interactor.openSidebar(it) }
            .subscribeOn(Schedulers.io())


        // select edit item intent
        observables += intent { it.selectedRelay }
            .doOnNext { L.logIf { editMode }?.d { "MviMainView::selectEditItemIntent" } }
            .flatMap { interactor.editItemSelected(it) }
            .subscribeOn(Schedulers.io())

        // close sidebar intent
        observables += intent { it.sidebarCloseRelay }
            .doOnNext { L.logIf { editMode }?.d { "MviMainView::closeSidebarIntent" } }
            .flatMap { interactor.closeSidebar(it.id ?: -1) }
            .subscribeOn(Schedulers.io())

        // edit mode
        observables += intent { it.editModeRelay }
            .doOnNext { L.d { "MviMainView::editModeIntent" } }
            .flatMap { interactor.setEditMode(it) }
            .subscribeOn(Schedulers.io())

        // reduce intents and subscribe to UI
        val initialState = MainViewState()
        val reducer = BiFunction { previousState: MainViewState, partialChange: MainViewPartialStateChange ->
            applyChange(previousState, partialChange)
        }
        // scan first emits initialState, then the result of applying each change to the latest
        // state. distinctUntilChanged drops a state equal to the one before it, so renderState is
        // skipped when a change leaves the state as it was.
        val o = Observable.merge(observables)
            .scan(initialState, reducer)
            .doOnNext { L.logIf { editMode }?.d { "MviMainView ReducedState BEFORE: $it" } }
            .distinctUntilChanged()
            .doOnNext { L.logIf { editMode }?.d { "MviMainView ReducedState AFTER: $it" } }
        val consumer = ViewStateConsumer<MviMainView, MainViewState>() { view, viewState ->
            view.renderState(viewState)
        }
        // Hands the reduced stream to Mosby, which delivers each state to the attached view
        // through the consumer.
        subscribeViewState(o, consumer)
    }

    /**
     * Each partial change builds the next state from the previous one, so a new change type needs
     * no edit here.
     */
    private fun applyChange(state: MainViewState, change: MainViewPartialStateChange): MainViewState {
        return change.reduce(state)
    }
}
