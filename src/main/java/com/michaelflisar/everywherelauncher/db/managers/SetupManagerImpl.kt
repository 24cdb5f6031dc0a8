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
import com.michaelflisar.everywherelauncher.db.enums.ParentType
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

object SetupManagerImpl : ISetupManager {
    override fun updateSidebarItem(
        sidebar: IDBSidebar,
        item: Any,
        pos: PosData,
        setupData: ActionSetupData?,
        actionTitle: String?
    ): UpdatedData {
        // The helper removes, adds and sorts in place, so the query result is copied into an
        // ArrayList first.
        val items =
            ArrayList(RxDBDataManagerImpl.query().getItems(
                sidebar,
                SidebarSorter.sorter
            ))
        // The cast throws if createSetupItem returns null or an item that is not an ISidebarItem.
        return addExistingSidebarItemToSidebar(items, sidebar, createSetupItem(item, sidebar.rowId, ParentType.Sidebar, pos, setupData, actionTitle) as ISidebarItem, pos)
    }

    override fun updateSidebarItemInFolder(
        sidebar: IDBSidebar,
        folder: IDBFolder,
        item: Any,
        posData: PosData,
        setupData: ActionSetupData?,
        actionTitle: String?
    ): UpdatedData? {
        val items =
            ArrayList(RxDBDataManagerImpl.query().getItems(
                folder,
                FolderSorter.sorter
            ))
        // Same cast rule as for sidebars. The folder helper always returns null, so this does too.
        return addExistingFolderItemToFolder(items, sidebar, folder, createSetupItem(item, folder.rowId, ParentType.Folder, posData, setupData, actionTitle) as IFolderItem, posData)
    }

    /**
     * Builds an unsaved item from whatever the user picked, at the portrait and landscape
     * positions of posData. Unhandled types throw TypeNotHandledException. A null packageName or
     * name throws via !!.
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
                DBManagerProvider.instance.createItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    newItem.packageName!!,
                    newItem.activityName,
                    newItem.name!!
                )
            }
            is IPhoneContact -> {
                DBManagerProvider.instance.createItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    ActionManagerProvider.actionManager.contactAction(),
                    newItem.contactId.toString(),
                    newItem.lookupKey,
                    newItem.phoneType,
                    newItem.name!!
                )
            }
            is IActionEnum -> {
                // The title is actionTitle when given, otherwise the action's own title for the
                // decimal setup value.
                DBManagerProvider.instance.createItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    newItem,
                    setupData?.getDecimal(),
                    setupData?.getBool(),
                    setupData?.getString(),
                    actionTitle ?: newItem.getTitle(setupData?.getDecimal())
                )
            }
            is IDBCustomItem -> {
                // A custom item has no contact id, lookup key or phone type, so a contact action
                // cannot be built from it and is rejected by identity.
                if (newItem.action === ActionManagerProvider.actionManager.contactAction()) {
                    throw RuntimeException("SupportType not supported!")
                }
                DBManagerProvider.instance.createItem(
                    relativeParentId,
                    posData.portraitPos,
                    posData.landscapePos,
                    0,
                    0,
                    0,
                    0,
                    relativeParentType,
                    newItem.action,
                    null,
                    null,
                    null,
                    newItem.action.getTitle(null)
                )
            }
            is ICustomSetupItem -> {
                when {
                    // no data means a new folder
                    newItem.data == null -> {
                        // The folder's name, style, popup mode and grid size come from the string
                        // resource and current preferences.
                        DBManagerProvider.instance.createItem(
                            relativeParentId,
                            posData.portraitPos,
                            posData.landscapePos,
                            0,
                            0,
                            0,
                            0,
                            AppProvider.app.getContext()().getString(R.string.new_folder_name),
                            EnumUtil.getById(FolderStyle.values(), PrefManager.get().folderDisplayType()),
                            EnumUtil.getById(FolderOpenPopupMode.values(), PrefManager.get().folderOpenPopupMode()),
                            false,
                            PrefManager.get().folderRows(),
                            PrefManager.get().folderCols()
                        )
                    }
                    newItem.data is IActionEnum -> {
                        // Explicit cast, since data is not smart-cast after the type check.
                        val actionEnum = newItem.data as IActionEnum
                        DBManagerProvider.instance.createItem(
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
                            actionEnum.getTitle(null)
                        )
                    }
                    else -> throw TypeNotHandledException()
                }
            }
            else -> {
                throw TypeNotHandledException()
            }
        }
        return item
    }

    private fun addExistingSidebarItemToSidebar(
        list: MutableList<ISidebarItem>,
        sidebar: IDBSidebar,
        item: ISidebarItem,
        pos: PosData,
    ) : UpdatedData {
        // Drop a copy equal to the new item so it is neither shifted below nor listed twice.
        if (list.contains(item)) {
            list.remove(item)
        }

        val updated = mutableListOf<ISidebarItem>()

        // Sidebars with fixed positions keep every other item where it is. Only free-position
        // sidebars make room.
        if (!sidebar.type.hasFixedPositions()) {
            // adjust other item's positions
            list.forEach {
                var up = false
                // Portrait and landscape shift independently. Inserting at portrait 2 turns
                // 0,1,2,3 into 0,1,3,4, and the new item takes 2. A null pos throws.
                if (it.pos!! >= pos.portraitPos) {
                    it.pos = it.pos!! + 1
                    up = true
                }
                if (it.posLandscape!! >= pos.landscapePos) {
                    it.setPosLandscape(it.posLandscape!! + 1)
                    up = true
                }
                // Only items that actually moved are collected for persisting.
                if (up) updated.add(it)
            }
        }

        list.add(item)
        // Ordered by portrait position only, so the returned list does not reflect landscape
        // order.
        list.sortWith(Comparator { item1, item2 -> item1.pos!!.compareTo(item2.pos!!) })

        // insert the new item
        RxDBDataManagerImpl.add(RxDBDataManagerImpl.prepare(item))
        // The new item is added first, then the shifted items are persisted, then the view event
        // is posted after both writes are issued.
        RxDBUpdateManagerImpl.update(updated, BaseAction.PersistMode.Persist)
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.rowId, true, false))

        // The list already holds the new item, so one is subtracted: 5 old items plus 1 gives
        // sizeBefore 5. sizeAfter re-queries storage and serves only the log.
        val sizeBefore = list.size - 1
        val sizeAfter = RxDBDataManagerImpl.query().getItems(sidebar, SidebarSorter.sorter).size
        // Logs only when the advanced-debugging check yields true and at least one Timber tree is
        // planted.
        if (L.a { PrefManager.get().advancedDebugging() }?.a() == true) {
            if (Timber.treeCount() > 0) {
                Timber.d("Item ADD... [posData.pos = ${pos.portraitPos}, posData.posLandscape = ${pos.landscapePos}] - Size: $sizeBefore => $sizeAfter")
            }
        }

        // Returns the new item with the full reordered list, shifted items included.
        return UpdatedData(item, list)
    }

    /**
     * Unlike the sidebar variant, folders always shift the other items, and the result is always
     * null.
     */
    private fun addExistingFolderItemToFolder(
        list: MutableList<IFolderItem>,
        sidebar: IDBSidebar,
        folder: IDBFolder,
        item: IFolderItem,
        pos: PosData,
    ) : UpdatedData? {
        if (list.contains(item)) {
            list.remove(item)
        }

        val updated = mutableListOf<IFolderItem>()

        // adjust other item's positions
        list.forEach {
            var up = false
            if (it.pos!! >= pos.portraitPos) {
                it.pos = it.pos!! + 1
                up = true
            }
            if (it.posLandscape!! >= pos.landscapePos) {
                it.setPosLandscape(it.posLandscape!! + 1)
                up = true
            }
            if (up) updated.add(it)
        }

        list.add(item)
        list.sortWith(Comparator { item1, item2 -> item1.pos!!.compareTo(item2.pos!!) })

        if (L.a { PrefManager.get().advancedDebugging() }?.a() == true) {
            if (Timber.treeCount() > 0) {
                Timber.d("Item ADD... [posData.pos = ${pos.portraitPos}, posData.posLandscape = ${pos.landscapePos}]")
            }
        }

        // One log line per item with index, title and both positions, checked item by item.
        list.forEachIndexed { index, it ->
            if (L.a { PrefManager.get().advancedDebugging() }?.a() == true) {
                if (Timber.treeCount() > 0) {
                    Timber.d("Item ADD ${index + 1}: ${it.title} (${it.pos} | ${it.posLandscape})")
                }
            }
        }

        // insert the new item
        RxDBDataManagerImpl.add(RxDBDataManagerImpl.prepare(item))
        // Same order as for sidebars: add the new item, persist the shifts, then notify the owning
        // sidebar's view.
        RxDBUpdateManagerImpl.update(updated, BaseAction.PersistMode.Persist)
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.rowId, true, false))

        return null
    }
}
