/*
 * Merges the lists of the five item managers (apps, custom items, widgets, shortcuts, folders)
 * into one observable list. From it, each sidebar's and folder's items are derived, filtered by
 * parent type and id and sorted with the given sorter. The observe methods follow changes unless
 * once is set, while the get methods block for the first combined list. The package search also
 * takes a single list and matches items by package name.
 */
package com.michaelflisar.everywherelauncher.db.store.cache

import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.SealedFolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SealedSidebarSorter
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItemWithPackage
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.rx.RxTransformers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function5

/**
 * The items of all item stores (apps, custom items, widgets, shortcuts, folders) as one list, and
 * the items of one sidebar or folder, sorted.
 */
class ItemCacheManager {

    /**
     * Built on first use; combineLatest emits only after each of the five managers has emitted
     * once, then again on every change of any of them, rebuilding the whole list.
     */
    private val allItems: Observable<List<IFolderOrSidebarItem>> by lazy {
        Observable.combineLatest(
                RxDBDataManagerImpl.appsManager.observeList(),
                RxDBDataManagerImpl.customItemsManager.observeList(),
                RxDBDataManagerImpl.widgetsManager.observeList(),
                RxDBDataManagerImpl.shortcutsManager.observeList(),
                RxDBDataManagerImpl.foldersManager.observeList(),
                Function5<List<IFolderOrSidebarItem>, List<IFolderOrSidebarItem>, List<IFolderOrSidebarItem>, List<IFolderOrSidebarItem>, List<IFolderOrSidebarItem>, List<IFolderOrSidebarItem>> { apps, customItems, widgets, shortcuts, folders ->
                    val list = ArrayList<IFolderOrSidebarItem>()
                    // Items keep this order of stores and duplicates are not removed; the order
                    // within a parent comes from the sorters.
                    list.addAll(apps)
                    list.addAll(customItems)
                    list.addAll(widgets)
                    list.addAll(shortcuts)
                    list.addAll(folders)
                    list
                })
                .compose(RxTransformers.replayCache())
    }

    /**
     * With once the stream completes after the first combined list; otherwise it follows every
     * change.
     */
    fun observeList(once: Boolean = false): Observable<List<IFolderOrSidebarItem>> =
            if (once) allItems.take(1) else allItems

    // ------------
    // Sidebars
    // ------------

    private fun filterSidebarItems(items: List<IFolderOrSidebarItem>, sidebarId: Long, sorter: SealedSidebarSorter): List<ISidebarItem> =
            items.filter { it.parentType == ParentType.Sidebar && it.parentId == sidebarId }
                    .filterIsInstance<ISidebarItem>()
                    .sortedWith(sorter)

    /**
     * Filtering and sorting run again on every emission, so a change in any store, even one to
     * another sidebar, produces a new list.
     */
    fun observeSidebarItems(sidebar: IDBSidebar, sorter: SealedSidebarSorter, once: Boolean = false): Observable<List<ISidebarItem>> =
            observeList(once).map { filterSidebarItems(it, sidebar.id, sorter) }

    fun getSidebarItems(sidebar: IDBSidebar, sorter: SealedSidebarSorter): List<ISidebarItem> =
            getItemsOfSidebar(sidebar.id, sorter)

    /**
     * blockingFirst blocks the calling thread until the combined list is available, which needs
     * each of the five managers to have emitted.
     */
    fun getItemsOfSidebar(sidebarId: Long, sorter: SealedSidebarSorter): List<ISidebarItem> =
            filterSidebarItems(observeList(true).blockingFirst(), sidebarId, sorter)

    // ------------
    // Folders
    // ------------

    private fun filterFolderItems(items: List<IFolderOrSidebarItem>, folderId: Long?, sorter: SealedFolderSorter): List<IFolderItem> =
            items.filter { it.parentType == ParentType.Folder && it.parentId == folderId }
                    .filterIsInstance<IFolderItem>()
                    .sortedWith(sorter)

    /**
     * A null folder selects the folder items whose parentId is null.
     */
    fun observeFolderItems(folder: IDBFolder?, sorter: SealedFolderSorter, once: Boolean = false): Observable<List<IFolderItem>> =
            observeList(once).map { filterFolderItems(it, folder?.id, sorter) }

    fun getFolderItems(folder: IDBFolder, sorter: SealedFolderSorter): List<IFolderItem> =
            getFolderItems(folder.id, sorter)

    /**
     * Same filter as the observed form, applied once to the current list.
     */
    fun getFolderItems(folderId: Long, sorter: SealedFolderSorter): List<IFolderItem> =
            filterFolderItems(observeList(true).blockingFirst(), folderId, sorter)

    // ------------
    // Search
    // ------------

    fun observeItemsByPackage(packageName: String, once: Boolean = true): Single<List<IFolderOrSidebarItem>> =
            observeList(once)
                    .take(1)
                    .map { items -> items.filter { (it is ISidebarItemWithPackage && it.getPackageName() == packageName) || (it is IApp && it.packageName == packageName) } }
                    .singleOrError()
}
