/*
 * Turns UI events and database reads into MainViewPartialStateChange values for the main view.
 * Each observe method wraps a change built from its argument in an Observable that emits that
 * single change and completes. load reads the sidebar list once, then loads every sidebar's items
 * and the items of each folder among them. It gathers the results into one MainViewState.ViewData
 * wrapped in LoadedDataState, and turns a failure signalled in the stream into ErrorState.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.mainview

import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.ui.events.EditModeEvent

import io.reactivex.Observable
import io.reactivex.Single

class MainViewInteractor {

    // ---------------
    // trigger interactors
    // ---------------

    fun observeSidebarClose(sidebarId: Long): Observable<MainViewPartialStateChange> {
        // Single.just(...).toObservable() emits this one change and then completes; the explicit
        // type argument widens the value to MainViewPartialStateChange, so each observe method
        // returns the same stream type.
        return Single
                .just<MainViewPartialStateChange>(MainViewPartialStateChange.SidebarCloseState)
                .toObservable()
    }

    fun observeEditMode(event: EditModeEvent): Observable<MainViewPartialStateChange> {
        return Single
                .just<MainViewPartialStateChange>(MainViewPartialStateChange.EditModeState(event.editMode))
                .toObservable()
    }

    fun observeEditItemSelected(data: MainViewState.Selected): Observable<MainViewPartialStateChange> {
        return Single
                .just<MainViewPartialStateChange>(MainViewPartialStateChange.EditItemSelected(data))
                .toObservable()
    }

    fun observeSidebarOpen(event: HandleEvent): Observable<MainViewPartialStateChange> {
        return Single
                .just<MainViewPartialStateChange>(MainViewPartialStateChange.SidebarOpenState(event))
                .toObservable()
    }

    fun load(): Single<MainViewPartialStateChange> {
        // take(1) keeps only the first emitted sidebar list, so the stream completes and toList
        // below can emit instead of waiting on later database updates.
        return RxDBDataManagerProvider.get().observeSidebars(
                true
        ).take(1).flatMapIterable(
                { sidebars: List<IDBSidebar> -> sidebars }
        ).flatMap(
                {
                    // Observable.just evaluates its argument eagerly, so the sidebar's items are
                    // loaded at the moment this lambda runs for that sidebar.
                    sidebar: IDBSidebar ->
                    Observable.just(RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter)).flatMapSingle(
                            {
                                // Only items that are IDBFolder get their folder contents loaded;
                                // all items, folders included, stay in sidebarItems unchanged. A
                                // sidebar without folders gives an empty folderPairs list, because
                                // toList emits an empty list on completion.
                                sidebarItems: List<ISidebarItem> ->
                                Observable.fromIterable(sidebarItems).filter({ it is IDBFolder }).cast(
                                        IDBFolder::class.java
                                ).flatMap(
                                        {
                                            folder: IDBFolder ->
                                            Observable.just(RxDBDataManagerProvider.get().loadFolderItems(
                                                    folder,
                                                    FolderSorter
                                            )).map(
                                                    { items: List<IFolderItem> ->
                                                        Pair(
                                                                folder,
                                                                items
                                                        )
                                                    }
                                            )
                                        }
                                ).toList().map(
                                        {
                                            folderPairs: List<Pair<IDBFolder, List<IFolderItem>>> ->
                                            Pair(
                                                    sidebarItems,
                                                    folderPairs
                                            )
                                        }
                                )
                            }
                    ).map(
                            { pair: Pair<List<ISidebarItem>, List<Pair<IDBFolder, List<IFolderItem>>>> ->
                                Pair(sidebar, pair)
                            }
                    )
                }
        ).toList(
        ).map(
                { pairs: List<Pair<IDBSidebar, Pair<List<ISidebarItem>, List<Pair<IDBFolder, List<IFolderItem>>>>>> ->
                    val sidebars = ArrayList<IDBSidebar>()
                    // These maps are keyed by model objects, so lookups rely on their equals and
                    // hashCode; a key seen twice keeps only the last list stored for it.
                    val sidebarItems = HashMap<IDBSidebar, List<ISidebarItem>>()
                    val folderItems = HashMap<IDBFolder, List<IFolderItem>>()
                    // For sidebars A and B where only A holds folder F, this yields sidebars [A,
                    // B], sidebarItems {A: itemsA, B: itemsB} and folderItems {F: itemsF}.
                    for (pair in pairs) {
                        sidebars.add(pair.first)
                        sidebarItems[pair.first] = pair.second.first
                        for (p in pair.second.second) {
                            folderItems[p.first] = p.second
                        }
                    }
                    // An error signalled anywhere in the stream above, including one thrown by the
                    // loaders inside the flatMap lambdas, skips this step and becomes ErrorState
                    // through onErrorReturn below, so subscribers receive a state change rather
                    // than an error.
                    MainViewState.ViewData(sidebars, sidebarItems, folderItems)
                }
        ).map(
                { data: MainViewState.ViewData ->
                    MainViewPartialStateChange.LoadedDataState(data) as MainViewPartialStateChange
                }
        ).onErrorReturn(
                { error: Throwable ->
                    MainViewPartialStateChange.ErrorState(
                            error
                    )
                }
        )
    }
}
