/*
 * Builds the handle view's state by turning each view intent into a stream of partial state
 * changes from HandleInteractor, merging those streams and folding every change into one
 * HandleState that is passed to MviHandleView::render. Mosby calls bindIntents when the view first
 * attaches, and each intent stream starts its interactor work on the io scheduler. Changes are
 * reduced in the order the merged streams emit them, so concurrent intents interleave without any
 * fixed priority.
 */
package com.valdano.everywherelauncher.mvi.handle

import com.valdano.everywherelauncher.mvi.views.MviHandleView
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class HandlePresenter : MviBasePresenter<MviHandleView, HandleState>() {
    /**
     * One interactor instance serves every intent stream below.
     */
    private val interactor = HandleInteractor()

    protected override fun bindIntents() {
        val intents = ArrayList<Observable<out HandlePartialStateChange>>()

        // switchMap drops a load still in flight when a newer one starts, so only the result for
        // the latest rowId is reduced.
        intents.add(
            intent(MviHandleView::loadIntent)
                .doOnNext {
                    // Each log in this presenter is skipped unless this check passes and Timber
                    // has at least one planted tree.
                    if (L.a.a() && Timber.treeCount() > 0) {
                        Timber.a("MviHandleView::loadIntent")
                    }
                }
                .switchMap { interactor.load(it.rowId) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        )

        // flatMap keeps every request running, so overlapping new-data events all emit, possibly
        // out of order; the pair's first and second values go to the interactor as separate
        // arguments.
        intents.add(
            intent(MviHandleView::newDataIntent)
                .doOnNext {
                    if (L.a.a() && Timber.treeCount() > 0) {
                        Timber.a("MviHandleView::newDataAvailableIntent")
                    }
                }
                .flatMap { interactor.newDataAvailableIntent(it.first, it.second) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        )

        // This stream and the ones after it have no observeOn, so their changes arrive on whatever
        // thread the interactor's observable emits on.
        intents.add(intent(MviHandleView::viewReadyIntent)
            .doOnNext {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("MviHandleView::viewReadyIntent")
                }
            }
            .flatMap { interactor.finishLoading(it) }
            .subscribeOn(Schedulers.io())
        )

        intents.add(intent(MviHandleView::openCloseSidebarIntent)
            .doOnNext {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("MviHandleView::openCloseSidebarIntent")
                }
            }
            .flatMap { interactor.sidebarOpen(it.first, it.second) }
            .subscribeOn(Schedulers.io())
        )

        intents.add(intent(MviHandleView::activeGesturesIntent)
            .doOnNext {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("MviHandleView::activeGesturesChanged")
                }
            }
            .flatMap { interactor.activeGesturesChanged(it) }
            .subscribeOn(Schedulers.io())
        )

        intents.add(intent(MviHandleView::persistantHighlightIntent)
            .doOnNext {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("MviHandleView::persistantHighlightHandleIntent")
                }
            }
            .flatMap { interactor.persistHighlight(it) }
            .subscribeOn(Schedulers.io())
        )

        intents.add(intent(MviHandleView::updateViewIntent)
            .doOnNext {
                if (L.a.a() && Timber.treeCount() > 0) {
                    Timber.a("MviHandleView::updateViewIntent")
                }
            }
            .flatMap { interactor.updateView(it) }
            .subscribeOn(Schedulers.io())
        )

        // scan emits this seed before any change, so the view renders the default state as soon as
        // it subscribes.
        val state = HandleState()
        subscribeViewState(
            Observable.merge(intents)
                .scan(state, this::reduce)

                .doOnNext {
                    if (L.a.a() && Timber.treeCount() > 0) {
                        Timber.a("MviHandleView ReducedState BEFORE: $it")
                    }
                }

                .share()

                .doOnNext {
                    // Because it sits after share, this log runs once per subscriber, while the
                    // BEFORE log runs once per reduced state.
                    if (L.a.a() && Timber.treeCount() > 0) {
                        Timber.a("MviHandleView ReducedState AFTER: $it")
                    }
                },
            MviHandleView::render
        )
    }

    /**
     * Each change computes the next state from the previous one: starting from the seed S, a
     * change C1 yields C1.reduce(S), and the next change C2 receives that result.
     */
    private fun reduce(state: HandleState, change: HandlePartialStateChange): HandleState {
        return change.reduce(state)
    }
}
