/*
 * Turns database results and UI events into RootPartialStateChange values for the root state
 * stream. load asks RxDBDataManagerProvider for the handles, wraps each one in a HandleViewState
 * and emits a LoadedDataState for each emitted result. Each other method wraps its argument in one
 * change and emits it once. Some of them map a failure to ErrorState, so it reaches the state as
 * data and not as a stream error.
 */
package com.michaelflisar.everywherelauncher.service.mvi.root

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.UpdateViewData

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

class RootInteractor {

    /**
     * flatMapSingle turns each emitted handle list into one list of HandleViewState. onErrorReturn
     * emits ErrorState and then completes, so no further reloads arrive after a failure. The `as`
     * casts let ErrorState share the stream type.
     */
    fun load() : Observable<RootPartialStateChange> = RxDBDataManagerProvider.instance.get().loadHandles(true)
        .flatMapSingle { Observable.fromIterable(it).map { RootViewState.HandleViewState(it) }.toList() }
        .map { RootPartialStateChange.LoadedDataState(it) as RootPartialStateChange }
        .onErrorReturn { RootPartialStateChange.ErrorState(it) }

    /**
     * Wraps a list the caller has already built; this method does not query the database.
     */
    fun newDataAvailableIntent(handleStates: List<RootViewState.HandleViewState>): Observable<RootPartialStateChange>
    {
        return Observable.just(handleStates)
            .map { RootPartialStateChange.ReloadedDataState(it) as RootPartialStateChange }
            .onErrorReturn { RootPartialStateChange.ErrorState(it) }
    }

    fun finishLoading(overlayData: OverlayData<RootViewState>): Observable<RootPartialStateChange>
    {
        // Emits the shared LoadedFinishedState object once; overlayData is not read.
        return Single.just(RootPartialStateChange.LoadedFinishedState as RootPartialStateChange)
            .toObservable()
    }

    fun persistentHighlight(highlightId: Long): Observable<RootPartialStateChange>
    {
        return Single.just(RootPartialStateChange.PersistantHighlightState(highlightId) as RootPartialStateChange)
            .toObservable()
    }

    fun sidebarStateChanged(
        open: Boolean,
        sidebar: IDBSidebar?
    ) : Observable<RootPartialStateChange>
    {
        // Passes open and sidebar on unchanged, including a null sidebar.
        return Single.just(RootPartialStateChange.SidebarOpenState(open, sidebar) as RootPartialStateChange)
            .toObservable()
    }

    fun updateView(viewData: UpdateViewData): ObservableSource<RootPartialStateChange>
    {
        return Single.just(RootPartialStateChange.UpdateViewState(viewData) as RootPartialStateChange)
            .toObservable()
            .onErrorReturn { RootPartialStateChange.ErrorState(it) }
    }

    fun pauseStateChanged(newPaused: Boolean): ObservableSource<RootPartialStateChange>
    {
        return Single.just(RootPartialStateChange.PauseState(newPaused) as RootPartialStateChange)
            .toObservable()
            .onErrorReturn { RootPartialStateChange.ErrorState(it) }
    }
}
