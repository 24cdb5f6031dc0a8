/*
 * Turns each input of the root view's MVI flow into a RootPartialStateChange stream. load follows
 * the database handle stream and emits a new state for every change; the other methods each wrap
 * one value in a single-emission observable. Some convert failures into ErrorState through
 * onErrorReturn, while loadFinished, sidebarOpened and persistentHighlight do not.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.root

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

class RootInteractor {

    /**
     * Each emitted handle list becomes one LoadedDataState holding a HandleViewState per handle;
     * an empty list yields LoadedDataState with an empty list.
     */
    fun load(): Observable<RootPartialStateChange> {
        return RxDBDataManagerProvider.get()
            .observeHandles(true)
            .flatMapSingle { data ->
                Observable.fromIterable(data)
                    .map { data ->
                        // convert each handle into its view state
                        RootViewState.HandleViewState(data)
                    }
                    .toList()
            }
            .map { data -> RootPartialStateChange.LoadedDataState(data) as RootPartialStateChange }
            .onErrorReturn { error -> RootPartialStateChange.ErrorState(error) }
    }

    fun newDataAvailableIntent(handleStates: List<RootViewState.HandleViewState>): Observable<RootPartialStateChange> {
        // Emits the given list once; the error mapping here only covers a failure inside map.
        return Observable.just(handleStates)
            .map {
                RootPartialStateChange.ReloadedDataState(it) as RootPartialStateChange
            }.onErrorReturn { error ->
                RootPartialStateChange.ErrorState(error)
            }
    }

    fun loadFinished(overlayData: OverlayData<RootViewState>): Observable<RootPartialStateChange> {
        // overlayData is not read; the emitted value is always the same LoadedFinishedState
        // object.
        return Single.just(RootPartialStateChange.LoadedFinishedState as RootPartialStateChange).toObservable()
    }

    fun updateView(viewData: UpdateViewData): ObservableSource<RootPartialStateChange> {
        // The cast widens the type to RootPartialStateChange so onErrorReturn can return an
        // ErrorState.
        return Single.just(RootPartialStateChange.UpdateViewState(viewData) as RootPartialStateChange)
            .toObservable().onErrorReturn { error ->
                RootPartialStateChange.ErrorState(error)
            }
    }

    fun pauseStateChanged(data: Boolean): ObservableSource<RootPartialStateChange> {
        return Single.just(RootPartialStateChange.PauseState(data) as RootPartialStateChange).toObservable()
            .onErrorReturn { error -> RootPartialStateChange.ErrorState(error) }
    }

    fun sidebarOpened(opened: Boolean, sidebar: IDBSidebar?): Observable<RootPartialStateChange> {
        // opened and sidebar are passed through unchanged, with no error mapping.
        return Single.just(RootPartialStateChange.SidebarOpenState(opened, sidebar) as RootPartialStateChange).toObservable()
    }

    fun persistentHighlight(data: Long): Observable<RootPartialStateChange> {
        return Single.just(RootPartialStateChange.PersistantHighlightState(data) as RootPartialStateChange).toObservable()
    }
}
