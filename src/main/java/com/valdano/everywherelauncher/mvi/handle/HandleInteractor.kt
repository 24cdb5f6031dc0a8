/*
 * Turns handle actions into streams of HandlePartialStateChange. The loading methods query the
 * handle and sidebar managers and map their results. The others wrap a ready value with
 * Single.just(...).toObservable(), so they emit exactly one item and then complete. load,
 * newDataAvailableIntent, activeGesturesChanged and updateView end in onErrorReturn, which turns a
 * failure into an ErrorState item so the stream completes normally instead of erroring.
 */
package com.valdano.everywherelauncher.mvi.handle

import com.valdano.everywherelauncher.mvi.base.OverlayData
import com.valdano.everywherelauncher.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Holds no state; each call builds a new stream. finishLoading does not use its overlayData
 * argument.
 */
class HandleInteractor
{
    // -----------------
    // load data (LoadedDataState)
    // -----------------

    fun load(handleId: Long) : Observable<HandlePartialStateChange> = Observable.zip(
            RxDBDataManagerImpl.handleManager().loadById(handleId),
            RxDBDataManagerImpl.sidebarManager().loadByHandle(handleId, true),
            BiFunction { handle: IDBHandle, sidebars: List<IDBSidebar> ->
                Pair(handle, sidebars)
            })
            .map<HandlePartialStateChange> {
                // zip pairs the n-th handle emission with the n-th sidebar list, so this emits
                // only as often as the slower source. Each sidebar is reduced to its trigger,
                // keeping list order; for example, two sidebars give a two-item trigger list.
                HandlePartialStateChange.LoadedDataState(it.first, it.second.map { it.trigger() })
            }
            .onErrorReturn { error -> HandlePartialStateChange.ErrorState(error) }

    // -----------------
    // new data available (ReloadedDataState)
    // -----------------

    fun newDataAvailableIntent(handle: IDBHandle, triggers: List<HandleTrigger>) : Observable<HandlePartialStateChange> = Observable.just(handle)
            .map<HandlePartialStateChange> { handle ->
                HandlePartialStateChange.ReloadedDataState(handle, triggers)
            }
            .onErrorReturn { error -> HandlePartialStateChange.ErrorState(error) }

    // -----------------
    // finish loading (LoadedFinishedState)
    // -----------------

    fun finishLoading(overlayData: OverlayData<HandleState>) : Observable<HandlePartialStateChange> = Single.just<HandlePartialStateChange>(HandlePartialStateChange.LoadedFinishedState).toObservable()

    // -----------------
    // highlight persistantly (PersistantHighlightState)
    // -----------------

    fun persistHighlight(highlightResId: Long): Observable<HandlePartialStateChange> =  Single.just<HandlePartialStateChange>(HandlePartialStateChange.PersistantHighlightState(highlightResId)).toObservable()

    // -----------------
    // reload active gestures
    // -----------------

    fun activeGesturesChanged(handleId: Long): Observable<HandlePartialStateChange> =
            RxDBDataManagerImpl.sidebarManager().loadByHandle(handleId, true)
                    .map<HandlePartialStateChange>
                    {
                        // Reloads only the sidebars, not the handle. Every list that loadByHandle
                        // emits becomes a new state with the triggers in list order.
                        HandlePartialStateChange.ActiveGesturesChangedState(it.map { it.trigger() })
                    }
                    .onErrorReturn { error -> HandlePartialStateChange.ErrorState(error) }

    // -----------------
    // open sidebar
    // -----------------

    fun sidebarOpen(open: Boolean, data: IDBSidebar?) : Observable<HandlePartialStateChange> = Single.just<HandlePartialStateChange>(HandlePartialStateChange.SidebarOpenState(open, data)).toObservable()

    // -----------------
    // update view
    // -----------------

    fun updateView(viewData: UpdateViewData) : ObservableSource<HandlePartialStateChange> = Single.just<HandlePartialStateChange>(HandlePartialStateChange.UpdateViewState(viewData))
            .toObservable()
            .onErrorReturn { error -> HandlePartialStateChange.ErrorState(error) }
}
