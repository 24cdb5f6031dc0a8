/*
 * Turns database queries and UI events for one handle into Observables of
 * HandlePartialStateChange. The database-backed methods map sidebar rows into HandleState.Trigger
 * values built from each sidebar's handleTrigger and type, and emit them as LoadedDataState or
 * ActiveGesturesChangedState. The remaining methods wrap a single value in a one-item stream.
 * Where onErrorReturn is attached, a failure becomes one ErrorState and the stream then completes.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.ActiveGesturesChangedState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.ErrorState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.LoadedDataState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.PauseState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.PersistantHighlightState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.ReloadedDataState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.SidebarOpenState
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandlePartialStateChange.UpdateViewState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class HandleInteractor {

    /**
     * Emits a new trigger list each time the sidebar query emits; an empty sidebar list yields an
     * ActiveGesturesChangedState with no triggers.
     */
    fun activeGesturesChanged(handleId: Long): Observable<HandlePartialStateChange> {
        return RxDBDataManagerProvider.get()
                .observeSidebarsOfHandle(handleId, true)
                .map<HandlePartialStateChange> { data: List<IDBSidebar> ->
                    val triggers = data.map { HandleState.Trigger(it.handleTrigger, it.type) }
                    ActiveGesturesChangedState(triggers)
                }
                .onErrorReturn { throwable: Throwable -> ErrorState(throwable) }
    }

    /**
     * zip pairs emissions by position, so the nth handle emission is matched with the nth sidebar
     * emission, and a result appears only after both sources have emitted that many times.
     */
    fun load(handleId: Long): Observable<HandlePartialStateChange> {
        return Observable.zip(
                RxDBDataManagerProvider.get().observeSingleHandle(handleId, true),
                RxDBDataManagerProvider.get().observeSidebarsOfHandle(handleId, true), BiFunction { first, second -> Pair(first, second) })
                .map<HandlePartialStateChange> { data: Pair<IDBHandle, List<IDBSidebar>> ->
                    val h = data.component1()
                    val triggers = data.component2().map { HandleState.Trigger(it.handleTrigger, it.type) }
                    LoadedDataState(h, triggers)
                }
                .onErrorReturn { throwable: Throwable -> ErrorState(throwable) }
    }

    /**
     * Wraps data the caller already has as a ReloadedDataState without querying the database; it
     * emits once and completes.
     */
    fun newDataAvailableIntent(h: IDBHandle, triggers: List<HandleState.Trigger>) = Observable
            .just(h)
            .map<HandlePartialStateChange> { data: IDBHandle ->
                ReloadedDataState(data, triggers)
            }
            .onErrorReturn { throwable: Throwable -> ErrorState(throwable) }

    /**
     * Emits exactly one SidebarOpenState and completes; the sidebar may be null.
     */
    fun sidebarOpened(open: Boolean, sidebar: IDBSidebar?): Observable<HandlePartialStateChange> {
        return Single.just<HandlePartialStateChange>(SidebarOpenState(open, sidebar)).toObservable()
    }

    fun pauseStateChanged(paused: Boolean): ObservableSource<HandlePartialStateChange> {
        return Single.just<HandlePartialStateChange>(PauseState(paused))
                .toObservable()
                .onErrorReturn { ErrorState(it) }
    }

    fun persistentHighlight(highlightId: Long): Observable<HandlePartialStateChange> {
        return Single.just<HandlePartialStateChange>(PersistantHighlightState(highlightId))
                .toObservable()
    }

    /**
     * Forwards the view update flags as a single UpdateViewState.
     */
    fun updateView(viewData: UpdateViewData): ObservableSource<HandlePartialStateChange> {
        return Single.just<HandlePartialStateChange>(UpdateViewState(viewData))
                .toObservable()
                .onErrorReturn { ErrorState(it) }
    }

    /**
     * Emits the single LoadedFinishedState object once and completes.
     */
    fun loadedFinished(overlayData: OverlayData<HandleState>): Observable<HandlePartialStateChange>
    {
        return Single.just<HandlePartialStateChange>(HandlePartialStateChange.LoadedFinishedState)
                .toObservable()
    }
}
