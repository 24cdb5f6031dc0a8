package com.michaelflisar.everywherelauncher.ui.rx

import android.graphics.Point
import androidx.recyclerview.widget.ItemTouchHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.ContactSortMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import io.reactivex.schedulers.Schedulers
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSetupHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem
import com.mikepenz.fastadapter.IItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Builds the list items of the setup screens from the database streams: handles with their
 * sidebars, the items of a sidebar and the items of a folder.
 */
object RxItemManager {

    /**
     * The streams a sidebar overlay shows: the sidebar itself and its items.
     */
    class SidebarOverlayObservables(
        val sidebarObservable: Observable<IDBSidebar>,
        val itemsObservable: Observable<List<ISidebarItem>>
    )

    /**
     * viewSizeRelay is the overlay's size; a new size re-emits the current items so the view can
     * lay them out again.
     */
    fun getSidebarOverlayObservables(viewSizeRelay: Observable<Point>, sidebar: IDBSidebar): SidebarOverlayObservables {
        val sidebarObservable = RxDBDataManagerProvider.get().observeSingleSidebar(sidebar.id)
        val itemsObservable = Observable.combineLatest(
            sidebarObservable.switchMap { observeOverlayItems(it) },
            viewSizeRelay,
            BiFunction<List<ISidebarItem>, Point, List<ISidebarItem>> { items, _ -> items }
        )
        return SidebarOverlayObservables(sidebarObservable, itemsObservable)
    }

    /**
     * An "all" sidebar shows the phone's apps and/or contacts (its data mode, ordered by its contact
     * sort mode; it follows reloads of the phone data), a "recent" sidebar the recently used apps,
     * every other sidebar its own items.
     * The loaded phone data keeps the launcher apps under getAppItems (see LoadedPhoneData).
     */
    private fun observeOverlayItems(sidebar: IDBSidebar): Observable<List<ISidebarItem>> = when {
        sidebar.type.isAllType() -> RxDataManagerProvider.instance.observePhoneData(false).map { data ->
            val mode = sidebar.allAppsContactsMode
            val apps: List<ISidebarItem> = if (mode.includesApps()) data.getAppItems() else emptyList()
            val contacts: List<ISidebarItem> = if (mode.includesContacts()) data.getContacts(PrefManager.prefs.smartContacts()) ?: emptyList() else emptyList()
            when (sidebar.contactSortMode) {
                ContactSortMode.AppsBeforeContacts -> apps + contacts
                ContactSortMode.ContactsBeforeApps -> contacts + apps
                ContactSortMode.Normal -> (apps + contacts).sortedWith(Comparator { a, b -> (a.getName() ?: "").compareTo(b.getName() ?: "", true) })
            }
        }
        sidebar.type.isRecentType() -> Observable.fromCallable { RxDataManagerProvider.instance.getSidebarItems() }.subscribeOn(Schedulers.io())
        else -> RxDBDataManagerProvider.get().observeSidebarItems(sidebar, SidebarSorter, false)
    }

    /**
     * All handles, each a header whose sub items are its sidebars. withSetupHeaders adds the row
     * that opens the drag and drop setup and, below each handle, the row that adds a sidebar;
     * hideMenus hides the rows' menus (a picker: a tap on a handle opens its sidebars); withSidebarItems
     * loads each sidebar's items for its preview.
     */
    fun observeHandleAndSidebarInAppViewItems(
        forceUpdate: Boolean,
        withSetupHeaders: Boolean,
        hideMenus: Boolean = false,
        withSidebarItems: Boolean = true
    ): Observable<List<IItem<*>>> {
        return Observable.combineLatest(
            RxDBDataManagerProvider.get().observeHandles(forceUpdate),
            RxDBDataManagerProvider.get().observeSidebars(forceUpdate),
            BiFunction<List<IDBHandle>, List<IDBSidebar>, List<IItem<*>>> { handles, sidebars ->
                createSetupItems(handles, sidebars, withSetupHeaders, hideMenus, withSidebarItems)
            }
        )
    }

    /**
     * The current state of observeHandleAndSidebarInAppViewItems, loaded once.
     */
    fun loadSetupItems(
        forceUpdate: Boolean,
        withSetupHeaders: Boolean,
        hideMenus: Boolean = false,
        withSidebarItems: Boolean = true
    ): Single<List<IItem<*>>> {
        return observeHandleAndSidebarInAppViewItems(forceUpdate, withSetupHeaders, hideMenus, withSidebarItems).firstOrError()
    }

    /**
     * The editable items of a sidebar; grid selects the grid layout. The items can be dragged
     * through itemTouchHelper.
     */
    fun observeSidebarInAppViewItems(
        sidebar: IDBSidebar,
        grid: Boolean,
        itemTouchHelper: ItemTouchHelper,
        once: Boolean
    ): Observable<List<InAppDisplayedItem>> {
        return RxDBDataManagerProvider.get().observeSidebarItems(sidebar, SidebarSorter, once)
            .map { items -> items.map { createEditableItem(it, grid, itemTouchHelper, loadFolderItems(it)) } }
    }

    /**
     * The editable items of a folder; grid selects the grid layout. The items can be dragged
     * through itemTouchHelper.
     */
    fun observeFolderInAppViewItems(
        folder: IDBFolder,
        grid: Boolean,
        itemTouchHelper: ItemTouchHelper,
        once: Boolean
    ): Observable<List<InAppDisplayedItem>> {
        return RxDBDataManagerProvider.get().observeFolderItems(folder, FolderSorter, once)
            .map { items -> items.map { createEditableItem(it, grid, itemTouchHelper, null) } }
    }

    private fun createEditableItem(item: IFolderOrSidebarItem, grid: Boolean, itemTouchHelper: ItemTouchHelper, folderItems: List<IFolderItem>?): InAppDisplayedItem {
        return InAppDisplayedItem(InAppDisplayItemMode.Editable, item, grid, folderItems).apply {
            isDraggable = true
            touchHelper = itemTouchHelper
        }
    }

    private fun loadFolderItems(item: ISidebarItem): List<IFolderItem> {
        return if (item is IDBFolder) RxDBDataManagerProvider.get().loadFolderItems(item, FolderSorter) else emptyList()
    }

    private fun createSetupItems(
        handles: List<IDBHandle>,
        sidebars: List<IDBSidebar>,
        withSetupHeaders: Boolean,
        hideMenus: Boolean,
        withSidebarItems: Boolean
    ): List<IItem<*>> {
        val items = ArrayList<IItem<*>>()
        if (withSetupHeaders)
            items.add(HandleSetupHeaderItem())
        for (handle in handles) {
            val header = HandleHeaderItem(handle, hideMenus, hideMenus)
            val subItems = header.getTypedSubItems()
            if (withSetupHeaders)
                subItems.add(HandleSubItem<String>(HandleSubItem.Type.SidebarSetup, hideMenus).also { it.parent = header })
            for (sidebar in sidebars.filter { it.parentId == handle.id }) {
                val subItem = HandleSubItem<IDBSidebar>(sidebar, hideMenus)
                if (withSidebarItems) {
                    val sidebarItems = RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter)
                    subItem.setItems(sidebarItems, sidebarItems.map { loadFolderItems(it) })
                }
                subItem.parent = header
                subItems.add(subItem)
            }
            items.add(header)
        }
        return items
    }
}
