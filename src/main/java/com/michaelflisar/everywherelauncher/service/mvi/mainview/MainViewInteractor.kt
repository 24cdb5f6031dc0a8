/*
 * Turns main-view requests into MainViewPartialStateChange values. load reads the sidebars from
 * the database manager, then the items of each sidebar, then the items of each IDBFolder among
 * those items. It folds the results into one ViewData wrapped in LoadedDataState, or into an
 * ErrorState built from the Throwable it receives. The other methods wrap an event or value in a
 * single change and touch no database. The class keeps no state of its own.
 */
package com.michaelflisar.everywherelauncher.service.mvi.mainview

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

class MainViewInteractor
{
    // Each sidebar ends up as Pair(sidebar, Pair(items, folders)), where folders pairs each
    // IDBFolder found in items with its loaded folder items; items that are not folders appear
    // only in items.
    fun load(): Single<MainViewPartialStateChange> =
        RxDBDataManagerProvider.dbManager.loadSidebars(true)
            .c<IDBSidebar> { it }
            .b { sidebar ->
                RxDBDataManagerProvider.dbManager.loadSidebarItems(sidebar, SidebarSorter, true)
                    .d { items ->
                        // datentyp: Observable<ISidebarItem>
                        Observable.a(items)
                            .a { it is IDBFolder }
                            // datentyp: Observable<IDBFolder>
                            .a(IDBFolder::class.java)
                            .b { folder ->
                                RxDBDataManagerProvider.dbManager.loadFolderItems(folder, FolderSorter, true)
                                    .e { Pair(folder, it) }

                            }
                            // datentyp: Single<Pair<IDBFolder, IFolderItem[]>[]
                            .k()
                            // datentyp: Single<Pair<List<ISidebarItem>, List<Pair<IDBFolder, List<IFolderItem>>>>>
                            .c { folders -> Pair(items, folders) }
                    }
                    .e { Pair(sidebar, it) }
            }
            .k()
            .c { pairs ->
                // collect all sidebars, the items of each sidebar and the items of each folder
                val sidebars = ArrayList<IDBSidebar>()
                // Keyed by sidebar equality: if pairs held the same sidebar twice, sidebars would
                // list it twice while this map kept only the last item list.
                val sidebarItems = HashMap<IDBSidebar, List<ISidebarItem>>()
                // All sidebars share this map, so equal folders in different sidebars overwrite
                // each other's item lists.
                val folderItems = HashMap<IDBFolder, List<IFolderItem>>()

                // Example: two sidebars, the first holding one folder with three items, give
                // sidebars of size 2 in the order of pairs, two sidebarItems entries, and one
                // folderItems entry with three items.
                pairs.forEach {
                    sidebars.add(it.first)
                    sidebarItems[it.first] = it.second.first
                    // The inner it shadows the outer one and is a Pair(folder, folderItems).
                    it.second.second.forEach {
                        folderItems[it.first] = it.second
                    }
                }
                MainViewState.ViewData(sidebars, sidebarItems, folderItems)
            }
            // datentyp: Single<ViewData>
            .c { MainViewPartialStateChange.LoadedDataState(it) as MainViewPartialStateChange }
            .d { MainViewPartialStateChange.ErrorState(it) }

    // Each of these methods wraps exactly one change in a Single and turns it into an Observable
    // that emits it once and completes. The cast types the Single as the sealed base, so all four
    // return the same type.
    fun openSidebar(event: HandleEvent): Observable<MainViewPartialStateChange> = Single.just(MainViewPartialStateChange.SidebarOpenState(event) as MainViewPartialStateChange).toObservable()
    fun editItemSelected(data: MainViewState.Selected): Observable<MainViewPartialStateChange> = Single.just(MainViewPartialStateChange.EditItemSelected(data) as MainViewPartialStateChange).toObservable()
    fun closeSidebar(selectedSidebarId: Long): Observable<MainViewPartialStateChange> = Single.just(MainViewPartialStateChange.SidebarCloseState as MainViewPartialStateChange).toObservable()
    // Only the editMode flag of the event is carried into the change.
    fun setEditMode(event: EditModeEvent): Observable<MainViewPartialStateChange> = Single.just(MainViewPartialStateChange.EditModeState(event.editMode) as MainViewPartialStateChange).toObservable()
}
