/*
 * Turns the main view's five user intents into one stream of view states using Mosby's MVI
 * presenter. Each intent is logged when debug logging is on, then mapped by the interactor to
 * partial state changes. The five streams are merged and folded one by one into the previous
 * state, and only states that differ from the last one reach render.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.mainview

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainViewPresenter : MviBasePresenter<MviMainView, MainViewState>() {

    private val interactor: MainViewInteractor =
        MainViewInteractor()

    override fun bindIntents() {

        val observables: MutableList<Observable<MainViewPartialStateChange>> =  mutableListOf()
        observables += intent(MviMainView::loadIntent)
            .doOnNext {
                L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView::loadIntent" }
            }
            .flatMapSingle {
                interactor.load()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observables += intent(MviMainView::handleEventIntent)
            .doOnNext {
                L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView::handleEventIntent" }
            }
            .flatMap {
                // flatMap keeps every inner stream subscribed, so a newer event does not cancel
                // the stream started by an earlier one.
                interactor.observeSidebarOpen(it)
            }
            .subscribeOn(Schedulers.io())
        observables += intent(MviMainView::selectEditItemIntent)
            .doOnNext {
                L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView::selectEditItemIntent" }
            }
            .flatMap {
                interactor.observeEditItemSelected(it)
            }
            .subscribeOn(Schedulers.io())
        observables += intent(MviMainView::closeSidebarIntent)
            .doOnNext {
                L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView::closeSidebarIntent" }
            }
            .flatMap {
                // A null sidebarId is passed on as -1.
                interactor.observeSidebarClose(it.sidebarId ?: -1)
            }
            .subscribeOn(Schedulers.io())
        observables += intent(MviMainView::editModeIntent)
            .doOnNext {
                L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView::editModeIntent" }
            }
            .flatMap {
                interactor.observeEditMode(it)
            }
            .subscribeOn(Schedulers.io())

        val initialState = MainViewState()
        // scan emits initialState first, so render gets the default state before any intent
        // arrives. distinctUntilChanged compares with equals, so the BEFORE log sees every reduced
        // state and the AFTER log and render see only changed ones.
        subscribeViewState(
            Observable.merge(observables)
                .scan(initialState, this::reduceState)
                .doOnNext {
                    L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView ReducedState BEFORE: $it" }
                }
                .distinctUntilChanged()
                .doOnNext {
                    L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "MviMainView ReducedState AFTER: $it" }
                },
            MviMainView::render
        )

    }

    private fun reduceState(
        previousState: MainViewState,
        partialChanges: MainViewPartialStateChange
    ): MainViewState {
        // Each partial change applies itself to the previous state to build the next one.
        return partialChanges.reduce(previousState)
    }
}
