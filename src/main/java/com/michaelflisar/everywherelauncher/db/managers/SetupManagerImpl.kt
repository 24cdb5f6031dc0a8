/*
 * Turns an arbitrary picked object (phone app, contact, action, existing custom item or setup
 * placeholder) into a new stored sidebar or folder entry at a requested position. Each public
 * update method follows the same path: load the parent's current sorted items, build the entry
 * through createSetupItem, then hand both to a private insert helper. That helper shifts the
 * portrait and landscape positions of items at or after the target slot, inserts the new entry,
 * persists only the shifted items, and posts an UpdateSidebarView event for the owning sidebar.
 * Nothing is cached between calls; all shared state lives in the database reached through the Rx
 * managers and DBManagerProvider.
 */
package com.michaelflisar.everywherelauncher.db.managers

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.models.ICustomSetupItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.R
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.classes.PosData
import com.michaelflisar.everywherelauncher.db.classes.UpdatedData
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.ISetupManager
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber

/**
 * Stateless singleton, so concurrent or repeated calls share nothing but the database.
 */
object SetupManagerImpl : ISetupManager {
    override fun updateSidebarItem(
        sidebar: IDBSidebar,
        item: Any,
        pos: PosData,
        setupData: ActionSetupData?,
        actionTitle: String?
    ): UpdatedData {
        // Copied into an ArrayList because the helper removes, adds and sorts in place.
        val items =
            ArrayList(RxDBDataManagerImpl.loadSidebarItems(
                sidebar,
                SidebarSorter
            ))
        // The cast requires the created entry to implement ISidebarItem; a folder or any other
        // type fails here with a cast exception before anything is written.
        return addExistingSidebarItemToSidebar(items, sidebar, createSetupItem(item, sidebar.id, ParentType.Sidebar, pos, setupData, actionTitle) as ISidebarItem, pos)
    }

    /**
     * Folder counterpart of updateSidebarItem: the entry is parented to the folder id with
     * ParentType.Folder, while the refresh event still targets the sidebar id.
     */
    override fun updateSidebarItemInFolder(
        sidebar: IDBSidebar,
        folder: IDBFolder,
        item: Any,
        posData: PosData,
        setupData: ActionSetupData?,
        actionTitle: String?
    ): UpdatedData? {
        val items =
            ArrayList(RxDBDataManagerImpl.loadFolderItems(
                folder,
                FolderSorter
            ))
        return addExistingFolderItemToFolder(items, sidebar, folder, createSetupItem(item, folder.id, ParentType.Folder, posData, setupData, actionTitle) as IFolderItem, posData)
    }

    /**
     * Branches are tested top to bottom, so an object matching several interfaces takes the first
     * match; every created entry gets the given portrait and landscape positions and zero for the
     * four remaining numeric arguments. Unsupported types throw TypeNotHandledException instead of
     * returning null.
     */
    fun createSetupItem(
        newItem: Any,
        relativeParentId: Long,
        relativeParentType: ParentType,
        posData: PosData,
        setupData: ActionSetupData?,
        actionTitle: String?
    ): IFolderOrSidebarItem? {
        val item = when (newItem) {
            is IPhoneAppItem -> {
                // Both packageName and getName() must be non-null, or the !! throws before any row
                // is created.
                DBManagerProvider.instance.createApp(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    newItem.packageName!!,
                    newItem.appName,
                    newItem.getName()!!
                )
            }
            is IPhoneContact -> {
                // stored as an item of the contact action, with the contact's uri and id
                DBManagerProvider.instance.createCustomItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    ActionManagerProvider.actionManager.getContactAction(),
                    newItem.contactUri.toString(),
                    null,
                    newItem.contactId,
                    newItem.getName()!!
                )
            }
            is IActionEnum -> {
                // An explicit actionTitle wins; otherwise the action's label is used, with the
                // setup key passed to nameOrDefault.
                DBManagerProvider.instance.createCustomItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    newItem,
                    setupData?.value,
                    setupData?.iconName,
                    setupData?.iconRes,
                    actionTitle ?: newItem.action().labels().nameOrDefault(setupData?.key)
                )
            }
            is IDBCustomItem -> {
                // This branch copies only the action and passes null value and icon data; a
                // contact entry keeps its uri and id in exactly those fields (see the contact
                // branch), so copying one is rejected with a RuntimeException.
                if (newItem.getActionEnum() === ActionManagerProvider.actionManager.getContactAction()) {
                    throw RuntimeException("SupportType not supported!")
                }
                DBManagerProvider.instance.createCustomItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    newItem.getActionEnum(),
                    null,
                    null,
                    null,
                    newItem.getActionEnum().action().labels().nameOrDefault(null)
                )
            }
            is ICustomSetupItem -> {
                // A setup placeholder either carries nothing, meaning a new folder, or an action
                // enum; any other payload throws.
                when {
                    // no data means a new folder
                    newItem.getItem() == null -> {
                        // Folders get no parent type argument; the name comes from a string
                        // resource, while style, popup mode, rows and columns come from the
                        // current preferences, with the two enums looked up by their stored ids.
                        DBManagerProvider.instance.createFolder(
                            relativeParentId,
                            posData.portraitPos,
                            posData.landscapePos,
                            0,
                            0,
                            0,
                            0,
                            AppProvider.app.getContext().getString(R.string.new_folder_name),
                            EnumUtil.findById(FolderStyle.values(), PrefManager.getPreferenceManager().folderDisplayType()),
                            EnumUtil.findById(FolderOpenPopupMode.values(), PrefManager.getPreferenceManager().folderOpenPopupMode()),
                            false,
                            PrefManager.getPreferenceManager().folderRows(),
                            PrefManager.getPreferenceManager().folderCols()
                        )
                    }
                    // Same as the IDBCustomItem branch, just with the action unwrapped from the
                    // placeholder.
                    newItem.getItem() is IActionEnum -> {
                        val actionEnum = newItem.getItem() as IActionEnum
                        DBManagerProvider.instance.createCustomItem(
                            relativeParentId,
                            posData.portraitPos,
                            posData.landscapePos,
                            0,
                            0,
                            0,
                            0,
                            relativeParentType,
                            actionEnum,
                            null,
                            null,
                            null,
                            actionEnum.action().labels().nameOrDefault(null)
                        )
                    }
                    else -> throw TypeNotHandledException()
                }
            }
            else -> {
                // Reached for any type not matched above, including null input.
                throw TypeNotHandledException()
            }
        }
        return item
    }

    /**
     * Inserts item into the sidebar's in-memory list, makes room by shifting the positions of
     * later items, persists the changes and returns the new item together with the reordered list.
     */
    private fun addExistingSidebarItemToSidebar(
        list: MutableList<ISidebarItem>,
        sidebar: IDBSidebar,
        item: ISidebarItem,
        pos: PosData,
    ) : UpdatedData {
        // Removing an equal entry first keeps it from being duplicated and from being shifted
        // along with the others.
        if (list.contains(item)) {
            list.remove(item)
        }

        val updated = mutableListOf<ISidebarItem>()

        // Sidebar types with fixed positions keep every other item where it is, so nothing is
        // shifted or saved besides the new item.
        if (!sidebar.type.hasFixedPositions()) {
            // adjust other item's positions
            list.forEach {
                var up = false
                // Portrait order lives in posX and landscape order in posY, each shifted on its
                // own; e.g. target portrait 2, landscape 0 with items at posX 0,1,2,3 moves the
                // last two to 3 and 4, and every item's posY (all at least 0) rises by one. Both
                // values must be non-null.
                if (it.posX!! >= pos.portraitPos) {
                    it.posX = it.posX!! + 1
                    up = true
                }
                if (it.posY!! >= pos.landscapePos) {
                    it.posY = it.posY!! + 1
                    up = true
                }
                // Only items whose position actually changed are collected for saving.
                if (up) updated.add(it)
            }
        }

        list.add(item)
        // The returned list is ordered by portrait position only; landscape order is not reflected
        // in it.
        list.sortWith(Comparator { item1, item2 -> item1.posX!!.compareTo(item2.posX!!) })

        // insert the new item
        RxDBUpdateManagerImpl.insertItem(item)
        // Shifted items are saved only after the new item is inserted, and the refresh event for
        // the sidebar id is posted after both calls.
        RxDBUpdateManagerImpl.saveItemsWithMode(updated, BaseAction.PersistMode.Persist)
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.id, true, false))

        // List size minus the new item, compared in the debug log against a fresh database count;
        // the log needs the advancedDebugging check to yield true (null counts as off) and at
        // least one planted Timber tree.
        val sizeBefore = list.size - 1
        val sizeAfter = RxDBDataManagerImpl.loadSidebarItems(sidebar, SidebarSorter).size
        if (L.a { PrefManager.getPreferenceManager().advancedDebugging() }?.a() == true) {
            if (Timber.treeCount() > 0) {
                Timber.d("Item ADD... [posData.pos = ${pos.portraitPos}, posData.posLandscape = ${pos.landscapePos}] - Size: $sizeBefore => $sizeAfter")
            }
        }

        // The returned list holds the new item plus all existing ones, including the unchanged
        // ones.
        return UpdatedData(item, list)
    }

    /**
     * Folder version of the insert: it always shifts positions, since folders have no
     * fixed-position mode. It also logs every item's name and positions in debug mode, and returns
     * null instead of the updated data.
     */
    private fun addExistingFolderItemToFolder(
        list: MutableList<IFolderItem>,
        sidebar: IDBSidebar,
        folder: IDBFolder,
        item: IFolderItem,
        pos: PosData,
    ) : UpdatedData? {
        // An equal entry is removed first, as in the sidebar helper, so it is neither duplicated
        // nor shifted.
        if (list.contains(item)) {
            list.remove(item)
        }

        val updated = mutableListOf<IFolderItem>()

        // adjust other item's positions
        list.forEach {
            var up = false
            // Same shifting rule as the sidebar helper; posX and posY must be non-null.
            if (it.posX!! >= pos.portraitPos) {
                it.posX = it.posX!! + 1
                up = true
            }
            if (it.posY!! >= pos.landscapePos) {
                it.posY = it.posY!! + 1
                up = true
            }
            if (up) updated.add(it)
        }

        list.add(item)
        list.sortWith(Comparator { item1, item2 -> item1.posX!!.compareTo(item2.posX!!) })

        if (L.a { PrefManager.getPreferenceManager().advancedDebugging() }?.a() == true) {
            if (Timber.treeCount() > 0) {
                Timber.d("Item ADD... [posData.pos = ${pos.portraitPos}, posData.posLandscape = ${pos.landscapePos}]")
            }
        }

        // The debug check is evaluated again for each item, and the printed index is one-based.
        list.forEachIndexed { index, it ->
            if (L.a { PrefManager.getPreferenceManager().advancedDebugging() }?.a() == true) {
                if (Timber.treeCount() > 0) {
                    Timber.d("Item ADD ${index + 1}: ${it.getName()} (${it.posX} | ${it.posY})")
                }
            }
        }

        // insert the new item
        RxDBUpdateManagerImpl.insertItem(item)
        // Only shifted items are persisted, after the insert, followed by a refresh of the parent
        // sidebar's view.
        RxDBUpdateManagerImpl.saveItemsWithMode(updated, BaseAction.PersistMode.Persist)
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.id, true, false))

        // Callers always get null here, even though the list was reordered.
        return null
    }
}
