/*
 * Connects each intent of a RootOverlayView to a RootInteractor call, and each call returns a
 * stream of RootPartialStateChange values. All these streams are merged and folded with scan,
 * starting from a default RootViewState, and each change's reduce builds the next state from the
 * previous one. States equal to the one before are dropped, and the rest reach view.render through
 * Mosby's subscribeViewState. Each intent stream and the reduced state stream log their events
 * only when the logging guard passes.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.root

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RootPresenter : MviBasePresenter<RootOverlayView, RootViewState>()
{
    /**
     * One interactor serves every intent stream below, so any state it holds is shared by all the
     * flatMap calls.
     */
    private val interactor = RootInteractor()

    /**
     * Each change type decides how it rewrites the previous state. scan calls this once for every
     * change emitted by the merged streams.
     */
    private fun reduceState(state: RootViewState, change: RootPartialStateChange): RootViewState {
        return change.reduce(state)
    }

    override fun bindIntents()
    {
        // The out projection lets streams of different RootPartialStateChange subtypes go into one
        // list for Observable.merge.
        val intents = mutableListOf<Observable<out RootPartialStateChange>>()
        // flatMap does not cancel earlier inner streams, so if load fires again before an earlier
        // load finishes, their changes may interleave.
        intents.add(intent { it.loadIntent() }
                .doOnNext {
                    // The debug line is written only when L.b.c gives a non-null value, its b()
                    // returns true and at least one Timber tree is planted.
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::loadIntent")
                    }
                }
                .flatMap {
                    interactor.load()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()))
        intents.add(intent { it.newDataAvailableIntent() }
                .doOnNext {
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::newDataAvailableIntent")
                    }
                }
                .flatMap {
                    interactor.newDataAvailableIntent(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()))
        intents.add(intent { it.viewReadyIntent() }
                .doOnNext {
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::viewReadyIntent")
                    }
                }
                .flatMap {
                    interactor.loadFinished(it)
                }
                .subscribeOn(Schedulers.io()))
        intents.add(intent { it.openCloseSidebarIntent() }
                .doOnNext {
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::openCloseSidebarIntent")
                    }
                }
                .flatMap {
                    // This intent emits a Pair, and both parts go to sidebarOpened as separate
                    // arguments.
                    interactor.sidebarOpened(it.first, it.second)
                }
                .subscribeOn(Schedulers.io()))
        intents.add(intent { it.persistantHighlightHandleIntent() }
                .doOnNext {
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::persistantHighlightHandleIntent")
                    }
                }
                .flatMap {
                    interactor.persistentHighlight(it)
                }
                .subscribeOn(Schedulers.io()))
        intents.add(intent { it.updateViewIntent() }
                .doOnNext {
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::updateViewIntent")
                    }
                }
                .flatMap {
                    interactor.updateView(it)
                }
                .subscribeOn(Schedulers.io()))
        intents.add(intent { it.pauseStateChangedIntent() }
                .doOnNext {
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView::pauseStateChanged")
                    }
                }
                .flatMap {
                    interactor.pauseStateChanged(it)
                }
                .subscribeOn(Schedulers.io()))

        // subscribe all intents, apply changes and render resulting states
        // in MVI, we receive intents through an Observable, reduce them and the render them to the UI
        val startViewState = RootViewState()
        // With a seed, scan emits startViewState first, so the view renders a default state before
        // any intent fires. Changes A then B give S0, then A.reduce(S0) = S1, then B.reduce(S1) =
        // S2.
        val allReducedIntentsWithState: Observable<RootViewState> = Observable.merge(intents)
                .scan(startViewState, BiFunction<RootViewState, RootPartialStateChange, RootViewState> { previousState, partialChanges -> reduceState(previousState, partialChanges) })
                .doOnNext {
                    // This logs every scanned state, including those that the following
                    // distinctUntilChanged will drop.
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView ReducedState BEFORE: " + it)
                    }
                }
                .distinctUntilChanged()
                .doOnNext {
                    // Only states that differ by equals from the previous state get here, and only
                    // these are rendered.
                    val logger = L.b.c { DebugManagerProvider.debugManager.isLoggingEnabled() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("RootOverlayView ReducedState AFTER: " + it)
                    }
                }

        // consume all changes from all intents, render states to the UI
        // this is a subscription which will in the end deliver the ìnitial view state of a view,
        // so the view can draw itself, and combines all resulting states of all intents,
        // reduce them to a unique view state and render them
        subscribeViewState(allReducedIntentsWithState, MviBasePresenter.ViewStateConsumer { view, viewState -> view.render(viewState) })
    }

}
