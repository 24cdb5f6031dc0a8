/*
 * Connects each intent from the overlay view to the interactor, folds the resulting partial
 * changes into a RootViewState and hands every state to the view's render. The base presenter runs
 * bindIntents. There, each of seven intent streams passes through a logging step and then a lambda
 * that calls one interactor method, and the result is added to a shared list. That list is merged
 * into one stream, seeded with an empty RootViewState, and every change is applied to the previous
 * state through reduce.
 */
package com.michaelflisar.everywherelauncher.service.mvi.root

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RootPresenter : MviBasePresenter<RootOverlayView, RootViewState>() {

    /**
     * Read inside every logging lambda rather than copied, so a change takes effect on the next
     * emission of any stream.
     */
    private var debugEnabled: Boolean = false

    /**
     * One interactor serves all seven intents, so any state it keeps is shared across them.
     */
    private val interactor = RootInteractor()

    override fun bindIntents() {

        // Every intent stream must be added here before the merge at the end of bindIntents, or
        // its changes never reach the reducer.
        val observables = ArrayList<Observable<out RootPartialStateChange>>()

        // react to the view's intents
        val loadIntent: Observable<RootPartialStateChange> = intent { it.loadObservable }
                .b(Consumer {
                    // Logging needs all three checks to pass: a logger is returned, it reports
                    // true, and Timber has at least one planted tree.
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::loadIntent")
                    }
                })
                .b(Function { interactor.load() })
                .b(Schedulers.b())
                .a(Schedulers.b())
        // This stream and the new-data stream make two scheduler calls; the streams from viewReady
        // onward make only one.
        observables.add(loadIntent)

        val newDataAvailableIntent = intent { it.newDataObservable }
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::newDataAvailableIntent")
                    }
                })
                .b(Function { interactor.newDataAvailableIntent(it) })
                .b(Schedulers.b())
                .a(Schedulers.b())
        // Each value from newDataObservable is passed to the interactor unchanged.
        observables.add(newDataAvailableIntent)

        val viewReadyIntent = intent { it.viewReadyObservable }
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::viewReadyIntent")
                    }
                })
                .b(Function { interactor.finishLoading(it) })
                .b(Schedulers.b())
        // The value the view sends when ready is handed to finishLoading.
        observables.add(viewReadyIntent)

        val openCloseSidebarIntent = intent { it.sidebarObservable }
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::openCloseSidebarIntent")
                    }
                })
                .b(Function { (open, sidebar) ->
                    interactor.sidebarStateChanged(open, sidebar)
                })
                .b(Schedulers.b())
        observables.add(openCloseSidebarIntent)

        val persistantHighlightHandleIntent = intent { it.highlightObservable }
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::persistantHighlightHandleIntent")
                    }
                })
                .b(Function { interactor.persistentHighlight(it) })
                .b(Schedulers.b())
        // Each emitted value is passed as is to persistentHighlight.
        observables.add(persistantHighlightHandleIntent)

        val updateViewIntent = intent { it.updateViewObservable }
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::updateViewIntent")
                    }
                })
                .b(Function { interactor.updateView(it) })
                .b(Schedulers.b())
        observables.add(updateViewIntent)

        val pauseStateChangedIntent = intent { it.pauseStateObservable }
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView::pauseStateChanged")
                    }
                })
                .b(Function { interactor.pauseStateChanged(it) })
                .b(Schedulers.b())
        // This is the last stream added, so the list now holds seven streams.
        observables.add(pauseStateChangedIntent)

        // set up the state
        val initialState = RootViewState()
        // Each change is applied to the previous state. For example, starting from S0 with changes
        // c1 then c2, c1.reduce(S0) gives S1 and c2.reduce(S1) gives S2. The view is rendered with
        // each state.
        val reducedObservable = Observable.b(observables)
                .a(initialState, BiFunction<RootViewState, RootPartialStateChange, RootViewState> { previousState, partialChanges -> reduce(previousState, partialChanges) })
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView ReducedState BEFORE: " + it)
                    }
                })
                .g()
                .b(Consumer {
                    val logger = L.a { debugEnabled }
                    if (logger != null && logger.a() && Timber.treeCount() > 0) {
                        Timber.a("RootOverlayView ReducedState AFTER: " + it)
                    }
                })

        // subscribe to the reduced observable
        this.subscribeViewState(reducedObservable, MviBasePresenter.ViewStateConsumer<RootOverlayView, RootViewState> { view, viewState -> view.render(viewState) })
    }

    // reducer
    private fun reduce(state: RootViewState, change: RootPartialStateChange): RootViewState {
        // The presenter holds no transition rules itself: each partial change computes the next
        // state from the one it is given.
        return change.reduce(state)
    }
}
