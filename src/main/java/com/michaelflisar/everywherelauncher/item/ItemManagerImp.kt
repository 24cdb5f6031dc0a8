/*
 * Turns things the user picks (apps, contacts, activities, actions, custom setup entries, folders,
 * shortcuts and widgets) into database items inside a sidebar or one of its folders, and routes
 * item clicks to SidebarItemClickUtil. addItem picks a path by action group: it opens a
 * folder-name dialog, starts an action's setup, hands off to ShortcutUtil, the shortcut manager or
 * WidgetUtil, or inserts the item directly. Direct inserts go through addItemAt, then
 * updateSidebarItem or updateItem, then createItem, then an addExisting... helper that shifts
 * sibling positions, saves the new item and the moved ones, and posts UpdateSidebarView. Dialog
 * and activity results come back through handleDialogEvent and handleActivityResult, which finish
 * the insert through addFolder or insertCustomItem. The object keeps no state of its own; every
 * read and write goes through the provider singletons, and positions come from ItemPos using the
 * caller's PosCalcData.
 */
package com.michaelflisar.everywherelauncher.item

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.classes.b
import com.michaelflisar.dialogs.events.BaseDialogEvent
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.dialogs.setups.DialogInput
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.ActionSetupData
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.models.ICustomSetupItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppWidgetItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.item.classes.ItemPos
import com.michaelflisar.everywherelauncher.item.classes.PosCalcData
import com.michaelflisar.everywherelauncher.item.classes.PosData
import com.michaelflisar.everywherelauncher.item.classes.UpdatedData
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler
import com.michaelflisar.everywherelauncher.item.interfaces.IItemSetupParent
import com.michaelflisar.everywherelauncher.item.providers.IItemManager
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider
import com.michaelflisar.everywherelauncher.item.shortcut.ShortcutUtil
import com.michaelflisar.everywherelauncher.item.widget.WidgetUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.interfaces.IActivityItem
import com.michaelflisar.lumberjack.L

import java.util.Collections

import timber.log.Timber

/**
 * Stateless singleton, so concurrent callers share only what the providers hold.
 */
object ItemManagerImp : IItemManager {

    /**
     * Opens a gap for the new item: every other item at or beyond the target posX, or at or beyond
     * the target posY, moves up by one on that axis. Only the moved items are saved as updates.
     * The new record is inserted, the sidebar that owns the folder is told to redraw, and the
     * result is always null. Example: existing posX 0,1,2 with posData.posX 1 become 0,2,3. Any
     * item with a null posX or posY throws at the !! checks.
     */
    private fun addExistingFolderItemToFolder(list: MutableList<IFolderItem>, sidebar: IDBSidebar, folder: IDBFolder, item: IFolderItem, posData: IPosData): UpdatedData? {
        // The new record may already be in the list; removing it stops it being shifted by its own
        // insert and keeps it from being added twice.
        if (list.contains(item))
            list.remove(item)

        // add to list of items & update position data
        val itemsToUpdate = arrayListOf<IFolderItem>()
        // The size is taken before the new item is appended, so the loop only ever shifts existing
        // items.
        val count = list.size
        for (i in 0 until count) {
            val itemI = list[i]
            var update = false
            // The axes are checked independently. Example: posData (2,5) and an item at (3,1) give
            // (4,1), and that item is still saved because one axis changed.
            if (itemI.posX!! >= posData.posX) {
                itemI.posX = itemI.posX!! + 1
                update = true
            }
            if (itemI.posY!! >= posData.posY) {
                itemI.posY = itemI.posY!! + 1
                update = true
            }
            if (update)
                itemsToUpdate.add(itemI)
        }
        list.add(item)
        // The caller's list is sorted in place by posX only, so items with equal posX keep no
        // defined posY order.
        Collections.sort(list, Comparator { o1, o2 -> o1.posX!!.compareTo(o2.posX!!) })
        // The logging below runs only when the expression built from the advancedDebugging
        // preference gives true and at least one Timber tree is planted.
        if (L.c { PrefManager.getPreferenceManager().advancedDebugging() }?.b() == true && Timber.treeCount() > 0) {
            Timber.d("Item ADD... [posData.pos = ${posData.posX}, posData.posLandscape = ${posData.posY}]")
        }
        // Dumps the final order with a 1-based index and each item's posX and posY.
        for (i in 0 until list.size) {
            val itemI = list[i]
            if (L.c { PrefManager.getPreferenceManager().advancedDebugging() }?.b() == true && Timber.treeCount() > 0) {
                Timber.d("Item ADD ${i + 1}: ${itemI.key} (${itemI.posX} | ${itemI.posY})")
            }
        }

        // update list & update sidebar in UI
        RxDBUpdateManagerProvider.get().insertItem(item)
        // The new item is inserted first and the shifted neighbours are written afterwards; an
        // empty update list is still passed on.
        RxDBUpdateManagerProvider.get().updateItems(itemsToUpdate, true)
        // Uses the sidebar id, not the folder id, so the whole sidebar view holding the folder
        // refreshes.
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.id, true, false))

        // Folder inserts therefore return no UpdatedData, unlike the sidebar variant.
        return null
    }


    /**
     * Sidebar variant of the folder insert. Positions are shifted only for sidepages (free
     * positions). In a plain sidebar the new item is appended and then sorted by posX, and no other
     * item is saved.
     */
    private fun addExistingSidebarItemToSidebar(list: MutableList<ISidebarItem>, sidebar: IDBSidebar, item: ISidebarItem, posData: IPosData): UpdatedData? {
        if (list.contains(item))
            list.remove(item)

        // add to list of items & update position data
        val itemsToUpdate = arrayListOf<ISidebarItem>()
        // Plain sidebars keep their stored positions; only sidepage types free a slot by shifting.
        if (sidebar.type.isSidepageType()) {
            val count = list.size
            for (i in 0 until count) {
                val itemI = list[i]
                var update = false
                if (itemI.posX!! >= posData.posX) {
                    itemI.posX = itemI.posX!! + 1
                    update = true
                }
                if (itemI.posY!! >= posData.posY) {
                    itemI.posY = itemI.posY!! + 1
                    update = true
                }
                if (update)
                    itemsToUpdate.add(itemI)
            }
        }

        list.add(item)
        Collections.sort(list, Comparator { o1, o2 -> o1.posX!!.compareTo(o2.posX!!) })

        // update list & update sidebar in UI
        RxDBUpdateManagerProvider.get().insertItem(item)
        RxDBUpdateManagerProvider.get().updateItems(itemsToUpdate, true)
        EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.id, true, false))
        // The list now contains the new item, so size minus one is the count before the insert. It
        // is compared with a fresh load from the database only for the debug line, but that load
        // happens on every call.
        val actualSize = list.size - 1
        val dbSize = RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter).size
        if (L.c { PrefManager.getPreferenceManager().advancedDebugging() }?.b() == true && Timber.treeCount() > 0) {
            Timber.d("Item ADD... [posData.pos = ${posData.posX}, posData.posLandscape = ${posData.posY}] - Size: $actualSize => $dbSize")
        }

        // Returns the new item with the sorted in-memory list, which includes any shifted
        // positions.
        return UpdatedData(item, list)
    }

    // ---------------
    // IItemManager
    // ---------------

    override fun handleItemClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, position: Int, itemClickHandler: IItemClickHandler): ClickEvent {
        // Passes an empty log prefix; handleShortcutClick reaches the same handler with a
        // caller-supplied prefix instead.
        return SidebarItemClickUtil.handleItemClick(context, "", sidebar, item, view, position, itemClickHandler)
    }

    override fun handleItemLongClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, position: Int, itemClickHandler: IItemClickHandler): ClickEvent {
        return SidebarItemClickUtil.handleItemLongClick(context, sidebar, item, view, position, itemClickHandler)
    }

    /**
     * Contact clicks on stored custom items use the custom-item handler; handleContactClick below
     * works on a raw phone contact.
     */
    override fun handleContactDefaultClick(action: ContactDefaultAction?, c: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        return SidebarItemClickUtil.handleCustomItemContactClick(action, c, view, item, sidebarId)
    }

    override fun handleShortcutClick(context: Context, logBaseInfo: String, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, position: Int, itemClickHandler: IItemClickHandler): ClickEvent {
        return SidebarItemClickUtil.handleItemClick(context, logBaseInfo, sidebar, item, view, position, itemClickHandler)
    }

    override fun handleContactClick(action: ContactDefaultAction?, c: Context, view: View, contact: IPhoneContact, sidebarId: Long): ClickEvent {
        return SidebarItemClickUtil.handleContactClick(action, c, view, contact, sidebarId)
    }

    override fun handleContactSwipe(action: ContactSwipeAction?, c: Context, view: View, item: IDBCustomItem, sidebar: IDBSidebar): ClickEvent {
        return SidebarItemClickUtil.handleCustomItemSwipe(action, c, view, item, sidebar)
    }

    /**
     * Plain pass-through; all checks and persistence happen in ShortcutUtil.
     */
    override fun startItemSetup(activity: FragmentActivity, fragment: Fragment?, existsAlready: Boolean, sidebarId: Long?, posX: Int?, posY: Int?, folderId: Long?, packageName: String, activityName: String) {
        ShortcutUtil.setupShortcut(activity, fragment, existsAlready, sidebarId, posX, posY, folderId, packageName, activityName)
    }

    /**
     * Creates a folder only for the folder action group; any other group throws
     * TypeNotHandledException. data is cast to String and used as the folder name. Style, popup
     * mode, rows and cols come from preferences, and all sizes are zero.
     */
    fun addFolder(parent: IItemSetupParent, group: IActionGroupEnum, posCalcData: PosCalcData, data: Any?) {
        if (group == ActionManagerProvider.actionManager.getFolderGroup()) {
            if (posCalcData.folder != null)
                // A folder inside a folder is refused with an exception rather than being created.
                throw RuntimeException("Nested folders werden dzt. nicht unterstützt!")
            else {
                // The slot comes from ItemPos, and nothing is shifted here, unlike addItemAt.
                val pos = ItemPos.calcPos(posCalcData)
                val item = DBManagerProvider.instance.createFolder(
                    posCalcData.sidebar!!.id,
                    pos.posX,
                    pos.posY,
                    0,
                    0,
                    0,
                    0,
                    data as String,
                    FolderStyle.getById(PrefManager.getPreferenceManager().folderDisplayType()),
                    FolderOpenPopupMode.getById(PrefManager.getPreferenceManager().folderOpenPopupMode()),
                    false,
                    PrefManager.getPreferenceManager().folderRows(),
                    PrefManager.getPreferenceManager().folderCols()
                )
                // createFolder may return null by type; the !! turns that into an exception before
                // anything is saved.
                RxDBUpdateManagerProvider.get().insertItem(item!!)
                parent.applySetup(item, posCalcData.sidebar!!)
            }
        } else
            throw TypeNotHandledException(group)
    }

    /**
     * Builds, but does not insert, a record for item under parentId. A null posData places it at
     * (0,0), and width, height and both available sizes are always 0. Branches are tried in order,
     * so an object matching several types takes the first one; any other type throws
     * TypeNotHandledException.
     */
    override fun createItem(item: Any, parentId: Long, parentType: ParentType, posData: IPosData?, setupData: ActionSetupData?, title: String?): IDBBase? {

        val f = DBManagerProvider.instance
        // Example: with posData null both coordinates become 0, so the item lands at (0,0).
        val posX = posData?.posX ?: 0
        val posY = posData?.posY ?: 0
        val width = 0
        val height = 0
        val availableWidthWhenAdded = 0
        val availableHeightWhenAdded = 0

        // The folder branch below gets no parentType, unlike every custom-item and app branch.
        return when (item) {
            is IPhoneAppItem -> f.createApp(
                parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded, parentType, item.packageName!!, item.appName, item.getTitle()
            )
            is IPhoneContact -> {
                // Contacts are stored under the contact action and keep their uri and contact id
                // (in the icon res slot).
                val action = ActionManagerProvider.actionManager.getContactAction()
                // The contact uri string is stored as the value, the icon name is null, the
                // contact id goes into the icon-res slot, and a missing name becomes an empty
                // title.
                f.createCustomItem(
                    parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded, parentType,
                    action, item.contactUri.toString(), null, item.contactId, item.getName() ?: ""
                )
            }
            is IActivityItem -> {
                // The package name is stored as the value and the class name in the icon-name
                // slot.
                val action = ActionManagerProvider.actionManager.getActivityAction() // use default item type for this case
                f.createCustomItem(parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded, parentType, action, item.packageName, item.className, null, item.name())
            }
            is IActionEnum -> {
                // Value and icons come from setupData when present. The title falls back to the
                // action's label, which nameOrDefault resolves from setupData's key when that is
                // non-null.
                f.createCustomItem(parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded, parentType, item, setupData?.value, setupData?.iconName, setupData?.iconRes, title ?: item.action().labels().nameOrDefault(setupData?.key))
            }
            is IDBCustomItem -> {
                // A copy here passes only the action and its default title. A contact-typed item,
                // stored with the contact action, is therefore rejected.
                if (item.getActionEnum() === ActionManagerProvider.actionManager.getContactAction()) {
                    throw RuntimeException("contact itemType not supported!")
                } else {
                    val action = item.getActionEnum()
                    // Value and icons are dropped, so the copy holds only the action and the label
                    // given by nameOrDefault(null).
                    f.createCustomItem(parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded, parentType, item.getActionEnum(), null, null, null, action.action().labels().nameOrDefault(null))
                }
            }
            is ICustomSetupItem -> {
                // A setup entry with no wrapped item creates a folder named with the localized
                // default name, using the folder preferences for style, popup mode, rows and cols.
                if (item.getItem() == null) {
                    // default item = folder
                    f.createFolder(
                        parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded,
                        AppProvider.app.getContext().getString(R.string.new_folder_name),
                        EnumUtil.findById(FolderStyle.values(), PrefManager.getPreferenceManager().folderDisplayType()),
                        EnumUtil.findById(FolderOpenPopupMode.values(), PrefManager.getPreferenceManager().folderOpenPopupMode()),
                        false,
                        PrefManager.getPreferenceManager().folderRows(),
                        PrefManager.getPreferenceManager().folderCols()
                    )
                } else {
                    // Only actions can be wrapped; any other non-null content throws.
                    if (item.getItem() !is IActionEnum) {
                        throw TypeNotHandledException(item.getItem())
                    }
                    val action = item.getItem() as IActionEnum
                    f.createCustomItem(
                        parentId, posX, posY, width, height, availableWidthWhenAdded, availableHeightWhenAdded, parentType,
                        action, null, null, null,
                        action.action().labels().nameOrDefault(null)
                    )
                }
            }
            else -> throw TypeNotHandledException(item)
        }
    }


    /**
     * Loads the sidebar's items in SidebarSorter order into a mutable copy so the helper can shift
     * and sort them. The cast throws if createItem returns null or an item that is not a sidebar
     * item.
     */
    override fun updateSidebarItem(sidebar: IDBSidebar, item: Any, posData: IPosData, setupData: ActionSetupData?, title: String?): UpdatedData? {
        // 0) get all items
        val items = ArrayList(RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter))

        // 1) create db item
        val newItem = createItem(item, sidebar.id, ParentType.Sidebar, posData, setupData, title)

        // 2) update DB manager
        return addExistingSidebarItemToSidebar(items, sidebar, newItem as ISidebarItem, posData)
    }


    /**
     * Same as the sidebar path, but the new record gets the folder's id with ParentType.Folder.
     * The result is always null, because the folder helper returns nothing.
     */
    override fun updateItem(sidebar: IDBSidebar, folder: IDBFolder, item: Any, posData: IPosData, setupData: ActionSetupData?, title: String?): UpdatedData? {
        // 0) get all items
        val items = ArrayList(RxDBDataManagerProvider.get().loadFolderItems(folder, FolderSorter))

        // 1) create db item
        val newItem = createItem(item, folder.id, ParentType.Folder, posData, setupData, title)

        // 2) add the item
        return addExistingFolderItemToFolder(items, sidebar, folder, newItem as IFolderItem, posData)
    }


    override fun addWidget(appWidgetInfo: AppWidgetProviderInfo, activity: FragmentActivity, sidebarId: Long?, posX: Int?, posY: Int?, folderId: Long?) {
        WidgetUtil.addWidget(appWidgetInfo, activity, sidebarId, posX, posY, folderId)
    }

    /**
     * Every result is offered to both the widget handler and the shortcut handler in that order.
     * An error message in the shortcut result's second value is shown in an info dialog.
     */
    override fun handleActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        // special result handling
        WidgetUtil.handleActivityResult(activity, requestCode, resultCode, data)
        val result = ShortcutUtil.handleSetupShortcutResult(activity, requestCode, resultCode, data)
        if (result.second != null)
            DialogInfo(1, R.string.error_info_dialog_title.a(), result.second!!.b()).d().r2(activity)
    }

    /**
     * Returns true when the event was used to add an item. Setup results are checked first, and
     * then the folder-name input identified by menu_add_folder.
     */
    override fun handleDialogEvent(parent: IItemSetupParent, event: BaseDialogEvent, posCalcData: PosCalcData): Boolean {
        val setupActionData = ActionManagerProvider.actionManager.parseSetupData(event)
        if (setupActionData != null) {
            // The setup data's key is passed as the title, so the action label is used only when
            // the key is null.
            val action = ActionManagerProvider.actionManager.restoreAction(event.d()!!)
            insertCustomItem(
                parent,
                posCalcData,
                action,
                setupActionData.value,
                setupActionData.key,
                setupActionData.iconName,
                setupActionData.iconRes
            )
            return true
        }

        @Suppress("RedundantIf")
        if (event is DialogInputEvent && event.e() == R.id.menu_add_folder) {
            val group = ActionManagerProvider.actionManager.getFolderGroup()
            // addFolder casts this value to String, so a null value throws there.
            addFolder(parent, group, posCalcData, event.i()?.c())
            return true
        }

        return false
    }

    /**
     * Inserts straight into the computed slot without shifting siblings. The parent is the folder
     * when one is set and otherwise the sidebar, with a matching ParentType. The sidebar must be
     * non-null in both cases because applySetup receives it.
     */
    private fun insertCustomItem(parent: IItemSetupParent, posCalcData: PosCalcData, action: IActionEnum, value: String?, title: String?, iconName: String?, iconRes: Int?) {
        val pos = ItemPos.calcPos(posCalcData)
        val item = DBManagerProvider.instance.createCustomItem(
            posCalcData.folder?.id ?: posCalcData.sidebar!!.id,
            pos.posX,
            pos.posY,
            0, 0, 0, 0,
            if (posCalcData.folder == null) ParentType.Sidebar else ParentType.Folder,
            action,
            value,
            iconName,
            iconRes,
            action.action().labels().nameOrDefault(title)
        )
        // Saved before applySetup so the parent is handed an already persisted item.
        RxDBUpdateManagerProvider.get().insertItem(item)
        parent.applySetup(item, posCalcData.sidebar!!)
    }

    /**
     * Uses calcPosData, not calcPos, because the update helpers need IPosData for shifting. The
     * UpdatedData result is discarded. The final cast requires the addable item to also be an
     * IFolderOrSidebarItem.
     */
    fun addItemAt(addableItem: IAddableItem, parent: IItemSetupParent, posCalcData: PosCalcData) {
        val posData = ItemPos.calcPosData(posCalcData)
        if (posCalcData.folder == null)
            updateSidebarItem(posCalcData.sidebar!!, addableItem, posData, null, null)
        else
            updateItem(posCalcData.sidebar!!, posCalcData.folder!!, addableItem, posData, null, null)

        parent.applySetup(addableItem as IFolderOrSidebarItem, posCalcData.sidebar)
    }

    /**
     * Groups without items either open the folder-name dialog (folder group) or start their
     * direct action's setup. With an item, the group decides the path: app or contact insert
     * directly, shortcut adds an app shortcut, widget adds a widget, and any other group adds an
     * activity or action item.
     */
    override fun addItem(
        parent: IItemSetupParent,
        group: IActionGroupEnum,
        item: IAddableItem?,
        posCalcData: PosCalcData,
        parentType: ParentType
    ) {
        val actionManager = ActionManagerProvider.actionManager
        // A group that reports no items for this parent type has nothing to pick, so it either
        // asks for a folder name or sets up its single direct action.
        if (!group.getData(parentType, true, false).hasItems()) {
            if (group == actionManager.getFolderGroup()) {
                if (posCalcData.folder != null)
                    throw RuntimeException("Nested folders werden dzt. nicht unterstützt!")
                else {
                    // The typed name comes back as a DialogInputEvent with menu_add_folder, and
                    // handleDialogEvent then calls addFolder.
                    DialogInput(
                        R.id.menu_add_folder,
                        R.string.folder_label.a(),
                        DialogInput.InputField(null, R.string.new_folder_name.a(), null),
                        inputType = 1,
                        selectAllOnFocus = true
                    ).d().r2(parent.getActivity()!!)
                }
            } else {
                // Only a DirectGroupData result leads to a setup; any other data shape silently
                // does nothing.
                val data = group.getData(parentType, true, false)
                if (data is IActionGroupEnum.Data.DirectGroupData) {
                    setupAction(parent, data.action, posCalcData)
                }
            }
        } else if (item != null) {
            // Apps and contacts need no setup and are inserted straight away with neighbour
            // shifting.
            if (group == actionManager.getAppGroup() || group == actionManager.getContactGroup()) {
                addItemAt(item, parent, posCalcData)
            } else if (group == actionManager.getShortcutGroup()) {
                // Items from the shortcut group must be phone apps or the cast throws.
                item as IPhoneAppItem
                // If the package version check fails, nothing is added and no message is shown.
                if (VersionManagerProvider.get().isVersionPresent(parent.getActivity()!!, item.packageName!!)) {
                    val pos = ItemPos.calcPos(posCalcData)
                    // The enableShortcuts setting picks between the shortcut manager, which gets a
                    // folder or sidebar label resource, and ShortcutUtil.setupShortcut, which gets
                    // explicit parent ids.
                    if (SetupProvider.instance.enableShortcuts()) {
                        ShortcutManagerProvider.getInstance().addShortcut(
                            if (posCalcData.folder != null) R.string.folder else R.string.sidebar,
                            parent.getActivity()!!,
                            PosData.create(pos.posX, pos.posY),
                            item.packageName!!,
                            item.appName!!
                        )
                    } else {
                        // When the target is a folder, the sidebar id is left null and the folder
                        // id carries the parent.
                        ShortcutUtil.setupShortcut(
                            parent.getActivity()!!,
                            null,
                            true,
                            if (posCalcData.folder != null) null else posCalcData.sidebar!!.id,
                            pos.posX,
                            pos.posY,
                            posCalcData.folder?.id,
                            item.packageName!!,
                            item.appName!!
                        )
                    }
                }
            } else if (group == actionManager.getWidgetGroup()) {
                // Items from the widget group must be widget items or the cast throws.
                item as IPhoneAppWidgetItem
                // The widget path passes the same parent-id pair as the shortcut path: sidebar id
                // only when there is no folder.
                val pos = ItemPos.calcPos(posCalcData)
                val info = item.providerInfo!!
                WidgetUtil.addWidget(
                    info,
                    parent.getActivity()!!,
                    if (posCalcData.folder != null) null else posCalcData.sidebar!!.id,
                    pos.posX,
                    pos.posY,
                    posCalcData.folder?.id
                )
            } else {
                // Activity items are stored under the activity action. Any other item is treated as
                // an IActionEnum, and the cast throws otherwise.
                if (item is IActivityItem)
                    // The package name becomes the value, name() the title and className the icon
                    // name, matching the activity branch of createItem.
                    insertCustomItem(
                        parent,
                        posCalcData,
                        actionManager.getActivityAction(),
                        item.packageName,
                        item.name(),
                        item.className,
                        null
                    )
                else
                    setupAction(parent, item as IActionEnum, posCalcData)
            }
        }
    }

    /**
     * Actions that have a setup open it with the action id and the current sidebar and folder ids,
     * and nothing is inserted in that case. Actions without a setup are inserted at once with null
     * value, icons and title, so the stored title is the action's default label.
     */
    private fun setupAction(parent: IItemSetupParent, action: IActionEnum, posCalcData: PosCalcData) {
        val setup = action.setupAction()
        if (setup != null) {
            // let the setup do its work!
            setup.openSetup(
                parent.getActivity()!!,
                false,
                action.id,
                null,
                posCalcData.sidebar?.id,
                posCalcData.folder?.id
            )
        } else {
            insertCustomItem(
                parent,
                posCalcData,
                action,
                null,
                null,
                null,
                null
            )
        }
    }
}
