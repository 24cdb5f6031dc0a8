/*
 * Routes database changes for handles, sidebars, folder or sidebar items and app settings into
 * actions, which are all passed to RxDBDataManagerImpl.applyAction through directAction.
 * Multi-item saves and deletes are first split by runtime class, so each action only carries items
 * of one class. Deleting items from a parent also renumbers the remaining siblings and sends those
 * position updates after the deletes. The recent-app bookkeeping lives in the runtime cache, and
 * the known-names reset reads two services inside one named transaction.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RuntimeCacheProvider
import com.michaelflisar.everywherelauncher.data.providers.RecentAppsUtilProvider
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.IDBAction
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.IRxDBUpdateManager
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction.PersistMode
import com.michaelflisar.everywherelauncher.db.store.handles.HandleActions
import com.michaelflisar.everywherelauncher.db.store.sidebars.SidebarActions
import com.michaelflisar.lumberjack.L

import io.reactivex.Single

import timber.log.Timber

object RxDBUpdateManagerImpl : IRxDBUpdateManager {

    /**
     * Groups items by their runtime class and keeps input order inside each group, e.g. [folderA1,
     * sidebarB, folderA2] gives {FolderClass: [A1, A2], SidebarClass: [B]}. The HashMap gives no
     * order between groups, so callers can't rely on which class is sent first.
     */
    private fun <T : IDBBase> groupByClass(list: List<T>): HashMap<Class<*>, ArrayList<T>> {
        val tracking = HashMap<Class<*>, ArrayList<T>>()
        for (item in list) {
            var l = tracking[item.javaClass]
            if (l == null) {
                l = ArrayList()
            }
            l.add(item)
            tracking[item.javaClass] = l
        }
        return tracking
    }

    override fun deleteById(id: Long) {
        updateHandleFlag(id, true)
    }

    /**
     * All items must share one parentId or a RuntimeException is thrown before anything is loaded
     * or deleted. An empty call returns at once.
     */
    override fun deleteItems(vararg itemsToDelete: IFolderOrSidebarItem) {
        if (itemsToDelete.isEmpty()) return
        val parentId = itemsToDelete[0].parentId
        val parentType = itemsToDelete[0].parentType
        // alle items müssen den identischen parent haben!
        for (item in itemsToDelete) {
            if (parentId != item.parentId) {
                throw RuntimeException("Alle items müssen den gleichen parent haben!")
            }
        }

        // -----------------------------
        // Items laden, die noch im Parent verbleiben
        // -----------------------------
        val allItemsOfParent = mutableListOf<IFolderOrSidebarItem>()

        // The remaining siblings are loaded in their sorter's order, because deleteAndReindex
        // numbers them in list order. A null parentType or any other type leaves the list empty,
        // so nothing is renumbered.
        if (parentType != null) {
            when (parentType) {
                ParentType.Folder -> allItemsOfParent.addAll(
                    RxDBDataManagerImpl.itemsManager.getFolderItems(
                        itemsToDelete[0].parentId!!,
                        FolderSorter
                    )
                )
                ParentType.Sidebar -> {
                    val sidebar =
                        RxDBDataManagerImpl.sidebarsManager.getSingle(itemsToDelete[0].parentId!!)
                    // Items are only loaded for a sidebar whose type is not an item container; for
                    // item containers the list stays empty and only the deletes are sent.
                    if (!sidebar.type.isItemContainer) {
                        allItemsOfParent.addAll(
                            RxDBDataManagerImpl.itemsManager.getItemsOfSidebar(
                                itemsToDelete[0].parentId!!,
                                SidebarSorter
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }

        deleteAndReindex(itemsToDelete.toList(), allItemsOfParent)
    }

    override fun updateAppSettings(
        settingsToDelete: List<IDBAppSetting>,
        settingsToCreate: List<IDBAppSetting>
    ) {
        prepareSettingsUpdate()
        for (setting in settingsToDelete) {
            // Each add or remove Rx call is started with subscribe() and not awaited, so this
            // method returns without waiting for them to finish.
            RxDBDataManagerImpl.appSettingsService.observeRemoveItem(setting).subscribe()
        }
        for (setting in settingsToCreate) {
            RxDBDataManagerImpl.appSettingsService.observeAddItem(setting).subscribe()
        }
        finishSettingsUpdate(true)
    }

    override fun updateSidebar(id: Long) {
        // -1L ist der default wert und fordert ein komplettes Update an
        if (id == -1L) {
            updateAllSidebars()
        } else {
            val sidebar = RxDBDataManagerImpl.sidebarsManager.getSingle(id)
            updateSidebarMode(sidebar, PersistMode.None)
        }
    }

    override fun updateRecentApp(packageName: String, activityName: String?) {
        // Only apps that RecentAppsUtilProvider reports as recent change the cache.
        if (!RecentAppsUtilProvider.instance.isRecentApp(packageName, activityName)) {
            return
        }

        // update previous/current recent app values
        val currentRecentPackage: String? = RuntimeCacheProvider.instance.getCache<String>(
            RuntimeCacheProvider.instance.getRecentAppKey()
        )
        val previousRecentPackage: String? = RuntimeCacheProvider.instance.getCache<String>(
            RuntimeCacheProvider.instance.getPreviousRecentAppKey()
        )

        // Reopening the current app changes nothing, so the previous value is not overwritten with
        // the current one.
        if (packageName == currentRecentPackage) return

        // Example: current "a", previous "b", new "c" gives current "c" and previous "a". If no
        // current value is cached yet, the old previous value is kept.
        val previousValue = currentRecentPackage ?: previousRecentPackage
        RuntimeCacheProvider.instance.putCache(
            RuntimeCacheProvider.instance.getRecentAppKey(),
            packageName
        )
        RuntimeCacheProvider.instance.putCache(
            RuntimeCacheProvider.instance.getPreviousRecentAppKey(),
            previousValue
        )
        // Logs only when L.b.b() returns true and at least one Timber tree is planted.
        if (L.b.b() && Timber.treeCount() > 0) Timber.d("Recent app: $packageName | $activityName")
    }

    override fun <T : IDBBase> observeCreateCopy(
        item: T,
        parent: IDBBase?,
        trigger: HandleTrigger?
    ): Single<T> {
        // The copy is made inside map, so it runs on each subscription, and every subscriber gets
        // its own copy.
        return Single.just(item).map { DBManagerImpl.createCopyOf(item, parent, trigger) }
    }

    override fun <T : IDBBase> insertItem(item: T) {
        // insertItem, deleteItem and updateItem all build the action through RxDBDataManagerImpl
        // and hand it on through directAction.
        directAction(RxDBDataManagerImpl.createAction(item))
    }

    override fun <T : IDBBase> deleteItem(item: T) {
        directAction(RxDBDataManagerImpl.createDeleteAction(item))
    }

    override fun <T : IDBBase> updateItem(
        item: T,
        persist: Boolean,
        posChangeDirection: String?
    ) {
        // persist selects Persist. Without it the update is sent with PersistMode.None.
        saveItemWithMode(
            item,
            if (persist) PersistMode.Persist else PersistMode.None,
            posChangeDirection
        )
    }

    override fun <T : IDBBase> updateItems(items: List<T>, persist: Boolean) {
        // The items are split by class, so a mixed list produces one multi-update action per
        // class.
        saveItemsWithMode(items, if (persist) PersistMode.Persist else PersistMode.None)
    }

    override fun resetKnownAppNames(): Single<List<IDBBase>> {
        // app names and package data are loaded inside one transaction and returned as one list
        return Single.just(true)
            .compose(RxDBUtils.beginTransactionSingle("ResetKnownNames"))
            .flatMap { RxDBDataManagerImpl.appNamesService.observeFirst().singleOrError() }
            .zipWith(RxDBDataManagerImpl.packageDataService.observeFirst().singleOrError()) { appNames, icons ->
                val objects = ArrayList<IDBBase>()
                // App names come first in the result and package data follows.
                objects.addAll(appNames)
                objects.addAll(icons)
                objects
            }.compose(RxDBUtils.endTransactionSingle<List<IDBBase>>("ResetKnownNames"))
    }

    // ---------------------------------
    // Handles
    // ---------------------------------

    fun deleteHandle(handle: IDBHandle) {
        // Sent right away, with no renumbering of other handles.
        directAction(HandleActions.Delete(handle))
    }

    // ---------------------------------
    // Items (nur löschen)
    // ---------------------------------

    fun <T : IFolderOrSidebarItem> deleteItemsGrouped(items: List<T>) {
        // One multi-delete action is sent per runtime class. An empty list sends nothing.
        val tracking = groupByClass(items)
        for (key in tracking.keys) {
            val list = tracking[key]
            directAction(RxDBDataManagerImpl.createMultiDeleteAction(list!!))
        }
    }

    /**
     * Löscht Items IN einem Parent und korrigiert Indizes der verbleibenden Items
     * @param itemsToDelete          zu löschende Items
     * @param allItemsOfParent alle Items des Parents
     */
    fun deleteAndReindex(
        itemsToDelete: List<IFolderOrSidebarItem>,
        allItemsOfParent: List<IFolderOrSidebarItem>
    ) {
        // Returns before anything is sent when there is nothing to delete, even if the sibling
        // list would need renumbering.
        if (itemsToDelete.isEmpty()) return

        // -----------------------------
        // Indizes korrigieren
        // -----------------------------
        var index = 0
        val updateItems =
            mutableListOf<IDBBase>()

        // Survivors get consecutive indices from 0 in list order. Example: siblings x(0), y(1),
        // z(2) with y deleted gives z index 1, and only z is added to the updates. The match uses
        // contains, so it depends on the items' equals.
        for (item in allItemsOfParent) {
            // skip items that will be deleted
            if (itemsToDelete.contains(item)) continue

            // The same index is written to both posX and posY, and unchanged items are left out of
            // the update batch.
            if (item.posY != index || item.posX != index) {
                item.posX = index
                item.posY = index
                updateItems.add(item)
            }

            index++
        }

        // -----------------------------
        // Alle Updates & Deletes senden
        // -----------------------------
        deleteItemsGrouped(itemsToDelete)
        saveItemsWithMode(updateItems, PersistMode.Persist)
    }


    // ---------------------------------
    // Persist direkt
    // ---------------------------------

    fun removeItemDirect(item: IDBBase) {
        DBManagerImpl.persist(item)
    }

    /**
     * Aktualisiert ein Handle anhand seiner id, -1L aktualisiert alle Handles
     * @param id             id des zu aktualisierenden Handles
     * @param persist        gibt an, ob die Änderungen auch in die DB geschrieben werden sollen
     */
    fun updateHandleMode(id: Long, persist: PersistMode) {
        // -1L starts the update of all handles, and any other id loads that single handle first.
        if (id == -1L) {
            updateAllHandles()
        } else {
            val handle = RxDBDataManagerImpl.handlesManager.getSingle(id)
            // The persist mode is passed into HandleActions.Update2 unchanged.
            directAction(HandleActions.Update2(handle, persist))
        }
    }

    // minimal anhand der id
    override fun updateHandleFlag(id: Long, persist: Boolean) {
        // Maps the boolean onto PersistMode: true gives Persist, false gives None.
        updateHandleMode(
            id,
            if (persist) PersistMode.Persist else PersistMode.None
        )
    }

    // stößt alle Handles zum Updaten an
    fun updateAllHandles() {
        directAction(HandleActions.UpdateAll)
    }

    /**
     * positionChangedAnimationDirectory is forwarded unchanged into the update action. It is null
     * when the caller gives no direction.
     */
    fun <T : IDBBase> saveItemWithMode(
        item: T,
        mode: PersistMode,
        positionChangedAnimationDirectory: String?
    ) {
        directAction(
            RxDBDataManagerImpl.createUpdateAction<T>(
                item,
                mode,
                positionChangedAnimationDirectory
            )
        )
    }

    // ---------------------------------
    // Multi updates Items
    // ---------------------------------

    fun <T : IDBBase> saveItemsWithMode(items: List<T>, persist: PersistMode) {
        // Like deleteItemsGrouped, this sends one multi-update action per class with the given
        // mode. An empty list sends no action.
        val tracking = groupByClass(items)
        for (key in tracking.keys) {
            val list = tracking[key]
            directAction(RxDBDataManagerImpl.createMultiUpdateAction(list!!, persist))
        }
    }

    /**
     * Aktualisiert eine Sidebar
     * @param sidebar         zu aktualisierende Sidebar
     * @param persist        gibt an, ob die Änderungen auch in die DB geschrieben werden sollen
     */
    fun updateSidebarMode(sidebar: IDBSidebar, persist: PersistMode) {
        // Sends the sidebar object as given, without reloading it by id.
        directAction(SidebarActions.Update2(sidebar, persist))
    }

    // like updateHandleFlag, for a sidebar; -1L updates all sidebars
    override fun updateSidebarFlag(id: Long, persist: Boolean) {
        if (id == -1L) {
            updateAllSidebars()
        } else {
            updateSidebarMode(
                RxDBDataManagerImpl.sidebarsManager.getSingle(id),
                if (persist) PersistMode.Persist else PersistMode.None
            )
        }
    }

    // stößt alle Sidebars zum Updaten an
    fun updateAllSidebars() {
        // The same SidebarActions.UpdateAll is sent both by updateSidebar and by updateSidebarFlag
        // when they get -1L.
        directAction(SidebarActions.UpdateAll)
    }

    /**
     * Hands an action to the store it belongs to.
     */
    private fun directAction(action: IDBAction) {
        // Every action built in this object reaches the data layer through this one call.
        RxDBDataManagerImpl.applyAction(action)
    }

    fun prepareSettingsUpdate() {
    }

    fun finishSettingsUpdate(reload: Boolean) {
    }
}
