/*
 * Gives the launcher one shared place to read and change its database data. It owns one store
 * cache manager for each entity type (handles, sidebars, apps, custom items, widgets, shortcuts,
 * folders), a combined item cache, and three older settings services. Writes arrive as actions:
 * the create*Action helpers build a type-specific action from an item, and applyAction hands an
 * action to the manager whose type it matches, which dispatches it. Reads and observations are
 * forwarded to those managers, and itemsManager answers queries that span folder and sidebar
 * contents. Each type choice is an ordered chain of runtime checks, so the first matching
 * interface wins and unknown types throw.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.comparators.SealedFolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SealedSidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType
import com.michaelflisar.everywherelauncher.db.interfaces.IDBAction
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.IItemWithParent
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBPackageData
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.IRxDBDataManager
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.db.store.cache.ItemCacheManager
import com.michaelflisar.everywherelauncher.db.store.cache.StoreCacheManager
import com.michaelflisar.everywherelauncher.db.store.cache.StoreCacheManagerWithParent
import com.michaelflisar.everywherelauncher.db.store.handles.AppState
import com.michaelflisar.everywherelauncher.db.store.handles.AppStore
import com.michaelflisar.everywherelauncher.db.store.handles.CustomItemState
import com.michaelflisar.everywherelauncher.db.store.handles.CustomItemStore
import com.michaelflisar.everywherelauncher.db.store.handles.FolderState
import com.michaelflisar.everywherelauncher.db.store.handles.FolderStore
import com.michaelflisar.everywherelauncher.db.store.handles.HandleActions
import com.michaelflisar.everywherelauncher.db.store.handles.HandleState
import com.michaelflisar.everywherelauncher.db.store.handles.HandleStore
import com.michaelflisar.everywherelauncher.db.store.handles.ShortcutState
import com.michaelflisar.everywherelauncher.db.store.handles.ShortcutStore
import com.michaelflisar.everywherelauncher.db.store.handles.SidebarState
import com.michaelflisar.everywherelauncher.db.store.handles.SidebarStore
import com.michaelflisar.everywherelauncher.db.store.handles.WidgetState
import com.michaelflisar.everywherelauncher.db.store.handles.WidgetStore
import com.michaelflisar.everywherelauncher.db.store.items.actions.AppActions
import com.michaelflisar.everywherelauncher.db.store.items.actions.CustomItemActions
import com.michaelflisar.everywherelauncher.db.store.items.actions.FolderActions
import com.michaelflisar.everywherelauncher.db.store.items.actions.ShortcutActions
import com.michaelflisar.everywherelauncher.db.store.items.actions.WidgetActions
import com.michaelflisar.everywherelauncher.db.store.sidebars.SidebarActions
import com.michaelflisar.everywherelauncher.db.stores_old.settings.RxAppNamesStoreService
import com.michaelflisar.everywherelauncher.db.stores_old.settings.RxAppSettingsStoreService
import com.michaelflisar.everywherelauncher.db.stores_old.settings.RxPackageDataStoreService
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap

/**
 * A Kotlin object, so every caller shares the same managers and their cached state for the life of
 * the process.
 */
object RxDBDataManagerImpl : IRxDBDataManager {
    
    // ------------
    // MARK: Old Stores
    // ------------

    val appNamesService = RxAppNamesStoreService()
    /**
     * Of the three older services, only appSettingsService and packageDataService are read inside
     * this object, and reloadAll leaves all three untouched.
     */
    val appSettingsService = RxAppSettingsStoreService()
    val packageDataService = RxPackageDataStoreService()

    // ------------
    // MARK: New Stores
    // ------------

    val handlesManager: StoreCacheManager<IDBHandle, HandleState, HandleActions.Action, HandleStore> = StoreCacheManager(HandleStore())
    /**
     * Besides single-item lookups, this manager can list sidebars by their parent row id.
     * loadSidebarItemsOfHandle and observeSidebarsOfHandle query it with a handle's row id.
     */
    val sidebarsManager: StoreCacheManagerWithParent<IDBSidebar, SidebarState, SidebarActions.Action, SidebarStore> = StoreCacheManagerWithParent(SidebarStore())

    /**
     * The five item managers have the same StoreCacheManager shape and are the targets of both
     * applyAction and getManagerForClass.
     */
    val appsManager: StoreCacheManager<IDBApp, AppState, AppActions.Action, AppStore> = StoreCacheManager(AppStore())
    val customItemsManager: StoreCacheManager<IDBCustomItem, CustomItemState, CustomItemActions.Action, CustomItemStore> = StoreCacheManager(CustomItemStore())
    val widgetsManager: StoreCacheManager<IDBWidget, WidgetState, WidgetActions.Action, WidgetStore> = StoreCacheManager(WidgetStore())
    val shortcutsManager: StoreCacheManager<IDBShortcut, ShortcutState, ShortcutActions.Action, ShortcutStore> = StoreCacheManager(ShortcutStore())
    val foldersManager: StoreCacheManager<IDBFolder, FolderState, FolderActions.Action, FolderStore> = StoreCacheManager(FolderStore())
    /**
     * Answers queries that no single per-type manager covers: all items of a folder or sidebar,
     * all folder-or-sidebar items, and items by package name.
     */
    val itemsManager = ItemCacheManager()

    // ------------
    // MARK: Util
    // ------------

    fun applyAction(action: IDBAction)
    {
        // Each branch passes the action to the manager of the same entity, so a HandleActions
        // action goes to handlesManager. An IDBAction outside these seven action families ends in
        // a RuntimeException and is never silently dropped.
        when {
            action is HandleActions.Action -> {
                handlesManager.dispatch(action)
            }
            action is SidebarActions.Action -> {
                sidebarsManager.dispatch(action)
            }
            action is AppActions.Action -> {
                appsManager.dispatch(action)
            }
            action is CustomItemActions.Action -> {
                customItemsManager.dispatch(action)
            }
            action is WidgetActions.Action -> {
                widgetsManager.dispatch(action)
            }
            action is ShortcutActions.Action -> {
                shortcutsManager.dispatch(action)
            }
            action is FolderActions.Action -> {
                foldersManager.dispatch(action)
            }
            else -> {
                throw RuntimeException("Type not handled: $action")
            }
        }
    }

    // ------------
    // MARK: Actions
    // ------------

    fun <T : IDBBase> createAction(item: T): IDBAction {
        // Picks the Create action from the first interface the item implements, in the order
        // handle, sidebar, app, custom item, widget, shortcut, folder. An item implementing two of
        // them only gets the earlier one. Any other IDBBase throws TypeNotHandledException. The
        // result is typed only as IDBAction, which applyAction accepts.
        return when {
            item is IDBHandle -> {
                HandleActions.Create(item)
            }
            item is IDBSidebar -> {
                SidebarActions.Create(item)
            }
            item is IDBApp -> {
                AppActions.Create(item)
            }
            item is IDBCustomItem -> {
                CustomItemActions.Create(item)
            }
            item is IDBWidget -> {
                WidgetActions.Create(item)
            }
            item is IDBShortcut -> {
                ShortcutActions.Create(item)
            }
            item is IDBFolder -> {
                FolderActions.Create(item)
            }
            else -> {
                throw TypeNotHandledException(item)
            }
        }
    }

    /**
     * Uses the same type order as createAction. persist and name go unchanged into the Update2
     * action, and name may be null. The final cast back to BaseAction<T, *, *> is unchecked
     * because of generic erasure, so the returned action is only claimed to carry the caller's T.
     */
    fun <T : IDBBase> createUpdateAction(item: T, persist: BaseAction.PersistMode, name: String?): BaseAction<T, *, *> {
        @Suppress("UNCHECKED_CAST")
        return when {
            item is IDBHandle -> {
                HandleActions.Update2(item as IDBHandle, persist, name)
            }
            item is IDBSidebar -> {
                SidebarActions.Update2(item as IDBSidebar, persist, name)
            }
            item is IDBApp -> {
                AppActions.Update2(item as IDBApp, persist, name)
            }
            item is IDBCustomItem -> {
                CustomItemActions.Update2(item as IDBCustomItem, persist, name)
            }
            item is IDBWidget -> {
                WidgetActions.Update2(item as IDBWidget, persist, name)
            }
            item is IDBShortcut -> {
                ShortcutActions.Update2(item as IDBShortcut, persist, name)
            }
            item is IDBFolder -> {
                FolderActions.Update2(item as IDBFolder, persist, name)
            }
            else -> {
                throw TypeNotHandledException(item)
            }
        } as BaseAction<T, *, *>
    }

    /**
     * Builds a single-item Delete for the item's entity type, in the same check order as
     * createAction, and throws TypeNotHandledException for anything else.
     */
    fun <T : IDBBase> createDeleteAction(item: T): BaseAction<T, *, *> {
        @Suppress("UNCHECKED_CAST")
        return when {
            item is IDBHandle -> {
                HandleActions.Delete(item as IDBHandle)
            }
            item is IDBSidebar -> {
                SidebarActions.Delete(item as IDBSidebar)
            }
            item is IDBApp -> {
                AppActions.Delete(item as IDBApp)
            }
            item is IDBCustomItem -> {
                CustomItemActions.Delete(item as IDBCustomItem)
            }
            item is IDBWidget -> {
                WidgetActions.Delete(item as IDBWidget)
            }
            item is IDBShortcut -> {
                ShortcutActions.Delete(item as IDBShortcut)
            }
            item is IDBFolder -> {
                FolderActions.Delete(item as IDBFolder)
            }
            else -> {
                throw TypeNotHandledException(item)
            }
        } as BaseAction<T, *, *>
    }

    /**
     * Only the first element decides the entity type for the whole list: for [handleA, handleB],
     * both go into one HandleActions.MultiUpdate. The list casts are unchecked, so elements are
     * not verified to share that type. An empty list fails at items[0] with an
     * IndexOutOfBoundsException before any branch is chosen.
     */
    fun <T : IDBBase> createMultiUpdateAction(items: List<T>, persist: BaseAction.PersistMode): BaseAction<T, *, *> {
        @Suppress("UNCHECKED_CAST")
        return when {
            items[0] is IDBHandle -> {
                HandleActions.MultiUpdate(items as List<IDBHandle>, persist)
            }
            items[0] is IDBSidebar -> {
                SidebarActions.MultiUpdate(items as List<IDBSidebar>, persist)
            }
            items[0] is IDBApp -> {
                AppActions.MultiUpdate(items as List<IDBApp>, persist)
            }
            items[0] is IDBCustomItem -> {
                CustomItemActions.MultiUpdate(items as List<IDBCustomItem>, persist)
            }
            items[0] is IDBWidget -> {
                WidgetActions.MultiUpdate(items as List<IDBWidget>, persist)
            }
            items[0] is IDBShortcut -> {
                ShortcutActions.MultiUpdate(items as List<IDBShortcut>, persist)
            }
            items[0] is IDBFolder -> {
                FolderActions.MultiUpdate(items as List<IDBFolder>, persist)
            }
            else -> {
                throw TypeNotHandledException(items[0])
            }
        } as BaseAction<T, *, *>
    }

    /**
     * Chooses the type from items[0] just like createMultiUpdateAction, so it has the same need
     * for a non-empty list whose elements all share one entity type.
     */
    fun <T : IDBBase> createMultiDeleteAction(items: List<T>): BaseAction<T, *, *> {
        @Suppress("UNCHECKED_CAST")
        return when {
            items[0] is IDBHandle -> {
                HandleActions.MultiDelete(items as List<IDBHandle>)
            }
            items[0] is IDBSidebar -> {
                SidebarActions.MultiDelete(items as List<IDBSidebar>)
            }
            items[0] is IDBApp -> {
                AppActions.MultiDelete(items as List<IDBApp>)
            }
            items[0] is IDBCustomItem -> {
                CustomItemActions.MultiDelete(items as List<IDBCustomItem>)
            }
            items[0] is IDBWidget -> {
                WidgetActions.MultiDelete(items as List<IDBWidget>)
            }
            items[0] is IDBShortcut -> {
                ShortcutActions.MultiDelete(items as List<IDBShortcut>)
            }
            items[0] is IDBFolder -> {
                FolderActions.MultiDelete(items as List<IDBFolder>)
            }
            else -> {
                throw TypeNotHandledException(items[0])
            }
        } as BaseAction<T, *, *>
    }

    // ------------
    // MARK: Manager Getter
    // ------------

    fun <T : IDBBase> getManagerForClass(clazz: Class<T>): StoreCacheManager<T, *, *, *> {
        // Uses isAssignableFrom, so a class implementing one of these interfaces selects its
        // manager, not only the interface itself. Folders are checked here before widgets and
        // shortcuts, and the first match wins.
        @Suppress("UNCHECKED_CAST")
        return when {
            IDBHandle::class.java.isAssignableFrom(clazz) -> {
                handlesManager
            }
            IDBSidebar::class.java.isAssignableFrom(clazz) -> {
                sidebarsManager
            }
            IDBApp::class.java.isAssignableFrom(clazz) -> {
                appsManager
            }
            IDBCustomItem::class.java.isAssignableFrom(clazz) -> {
                customItemsManager
            }
            IDBFolder::class.java.isAssignableFrom(clazz) -> {
                foldersManager
            }
            IDBWidget::class.java.isAssignableFrom(clazz) -> {
                widgetsManager
            }
            IDBShortcut::class.java.isAssignableFrom(clazz) -> {
                shortcutsManager
            }
            else -> {
                // The class object itself, not an instance, is passed to the exception.
                throw TypeNotHandledException(clazz)
            }
        } as StoreCacheManager<T, *, *, *>
    }

    // ------------
    // MARK: Load / Observe
    // ------------

    override fun loadFolderItems(folder: IDBFolder, sorter: SealedFolderSorter): List<IFolderItem> {
        // The load* methods return cached values synchronously as plain lists or items, while the
        // observe* methods return Observables. The once flag of each observe* method is handed to
        // its manager unchanged.
        return itemsManager.getFolderItems(folder, sorter)
    }
    
    override fun observeItems(once: Boolean): Observable<List<IFolderOrSidebarItem>> {
        return itemsManager.observeList(once)
    }

    override fun observeHandles(once: Boolean): Observable<List<IDBHandle>> {
        return handlesManager.observeList(once)
    }

    override fun observeSidebars(once: Boolean): Observable<List<IDBSidebar>> {
        return sidebarsManager.observeList(once)
    }

    override fun loadSidebarItems(sidebar: IDBSidebar, sorter: SealedSidebarSorter): List<ISidebarItem> {
        return itemsManager.getSidebarItems(sidebar, sorter)
    }

    override fun observeSidebarItems(sidebar: IDBSidebar, sorter: SealedSidebarSorter, once: Boolean): Observable<List<ISidebarItem>> {
        return itemsManager.observeSidebarItems(sidebar, sorter, once)
    }

    override fun loadSidebarItemsOfHandle(rowId: Long, sorter: SealedSidebarSorter): List<ISidebarItem> {
        // Collects every sidebar whose parent is the given row id, then concatenates each
        // sidebar's items sorted by sorter. Sorting applies only within each sidebar: with sidebar
        // S1 holding 3 items and S2 holding 2, the result is S1's three sorted items followed by
        // S2's two, five in all. A handle with no sidebars gives an empty list.
        return sidebarsManager.getItemsOfParent(rowId).flatMap { itemsManager.getSidebarItems(it, sorter) }
    }

    override fun loadSidebar(rowId: Long): IDBSidebar {
        // Returns a non-null sidebar; what happens for an unknown row id is left to the manager's
        // getSingle.
        return sidebarsManager.getSingle(rowId)
    }

    override fun loadHandle(rowId: Long): IDBHandle {
        return handlesManager.getSingle(rowId)
    }

    override fun observeSingleSidebar(rowId: Long, once: Boolean): Observable<IDBSidebar> {
        return sidebarsManager.observeById(rowId, once)
    }

    override fun observeSingleHandle(rowId: Long, once: Boolean): Observable<IDBHandle> {
        return handlesManager.observeById(rowId, once)
    }

    override fun observeSidebarsOfHandle(rowId: Long, once: Boolean): Observable<List<IDBSidebar>> {
        return sidebarsManager.observeListOfParent(rowId, once)
    }

    override fun loadFolder(rowId: Long): IDBFolder {
        return foldersManager.getSingle(rowId)
    }

    override fun loadFolderItemsById(rowId: Long, sorter: SealedFolderSorter): List<IFolderItem> {
        return itemsManager.getFolderItems(rowId, sorter)
    }

    /**
     * Settings are read from the older service, filtered by the given AppSettingType, not from a
     * store manager.
     */
    override fun observeAppSettings(type: AppSettingType, once: Boolean): Observable<List<IDBAppSetting>> {
        return appSettingsService.observeWhere(type, once)
    }

    /**
     * The map comes from the older package data service and is keyed by a String.
     */
    override fun observePackageData(once: Boolean): Observable<HashMap<String, IDBPackageData>> {
        return packageDataService.observeMap(once)
    }

    override fun searchFolderOrSidebarItems(packageName: String, once: Boolean): Single<List<IFolderOrSidebarItem>> {
        return itemsManager.observeItemsByPackage(packageName, once = true)
    }

    override fun observeFolderItems(folder: IDBFolder?, sorter: SealedFolderSorter, once: Boolean): Observable<List<IFolderItem>> {
        // folder is nullable here and is passed on as is, so what a null folder yields is decided
        // by itemsManager.
        return itemsManager.observeFolderItems(folder, sorter, once)
    }

    // ------------
    // MARK: GLOBAL MGMT
    // ------------

    override fun reloadAll()
    {
        // Puts every store manager into its loading state: handles and sidebars first, then the
        // five item types. itemsManager and the old settings services receive no action here.
        handlesManager.dispatch(HandleActions.StartLoadingData)
        sidebarsManager.dispatch(SidebarActions.StartLoadingData)

        appsManager.dispatch(AppActions.StartLoadingData)
        customItemsManager.dispatch(CustomItemActions.StartLoadingData)
        widgetsManager.dispatch(WidgetActions.StartLoadingData)
        shortcutsManager.dispatch(ShortcutActions.StartLoadingData)
        foldersManager.dispatch(FolderActions.StartLoadingData)
    }

    override fun findSidebar(item: IItemWithParent): IDBSidebar? {
        // Both parent fields must be set; if either is null, the item has no known sidebar and
        // null is returned. The later !! calls are needed because Kotlin does not smart-cast
        // properties read through an interface, even after this null check.
        if (item.parentId != null && item.parentType != null) {
            return if (item.parentType == ParentType.Sidebar) {
                sidebarsManager.getSingle(item.parentId!!)
            } else {
                // item lies in a folder => the sidebar is the folder's parent
                val folder = foldersManager.getSingle(item.parentId!!)
                // Any parent type other than Sidebar is taken as a folder id, so for an item in
                // folder 7 the result is the sidebar whose row id is folder 7's parentId. A folder
                // whose parentId is null throws at the !! instead of returning null.
                sidebarsManager.getSingle(folder.parentId!!)
            }
        } else {
            return null
        }
    }
}
