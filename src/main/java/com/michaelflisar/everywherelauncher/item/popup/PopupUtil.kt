/*
 * Builds and shows the long-press popup menus for sidebar items and the action list for phone
 * contacts. showItemMenu picks the entries that apply to an item from its type, the sidebar type,
 * the setup flags and the user preferences. It hands two lists to showPopup, which regroups them
 * according to the stored popup mode and maps each entry id to a database change, an event post or
 * an app action. getContactPopupItems returns entries for a contact instead of showing them. Its
 * more-click listeners open showContactSubListPopup or showContactSubListEmailPopup, which list
 * one row per number or address and act on the tapped position.
 */
package com.michaelflisar.everywherelauncher.item.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle
import com.michaelflisar.everywherelauncher.db.enums.PopupMode
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.events.DirectEditSidebarEvent
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.events.WidgetStickyChangedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.item.R
import com.michaelflisar.everywherelauncher.item.SidebarItemClickUtil
import com.michaelflisar.everywherelauncher.item.interfaces.IWidgetResetPositionListener
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.ui.events.EditModeEvent
import com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop
import com.michaelflisar.lumberjack.L2
import com.mikepenz.iconics.typeface.library.community.material.CommunityMaterial
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

object PopupUtil {

    /**
     * Returns the package that the app-related entries (info, store page, uninstall) act on. Apps,
     * widgets and shortcuts report one; contacts, custom items and folders return null, which
     * hides those entries. Any other subtype throws TypeNotHandledException, so a new item type
     * must be handled here before it can get a menu.
     */
    private fun IFolderOrSidebarItem.getItemPackageName(): String? {
        return when (val item = this) {
            is IPhoneContact -> null
            is IDBCustomItem -> null
            is IApp -> item.packageName
            is IDBWidget -> item.getPackageName()
            is IDBShortcut -> item.getPackageName()
            is IDBFolder -> {
                // Folders don't have a package name
                return null
            }
            else -> throw TypeNotHandledException(item)
        }
    }


    /**
     * Collects the entries for a long-pressed item and shows them. Returns false only when the
     * window rejects the token with BadTokenException. It returns true otherwise, including when
     * showPopup shows nothing because the popup mode is disabled or no entries remain.
     */
    fun showItemMenu(
        sidebar: IDBSidebar,
        folder: IDBFolder?,
        item: IFolderOrSidebarItem,
        c: Context,
        view: View,
        resetPositionListener: IWidgetResetPositionListener?
    ): Boolean {
        try {
            // action folders use the package name of their first item
            var packageNameItem = item
            // Only action-style folders borrow a package. For example, an action folder whose
            // first item is an app gets that app's info, store and uninstall entries. An empty
            // action folder keeps the folder itself and so gets none.
            if (item is IDBFolder && item.getStyle().baseStyle == FolderBaseStyle.Action) {
                // The items are sorted with FolderSorterFolder, so which item sits at index 0
                // depends on that comparator.
                val lastFolderItems = RxDBDataManagerProvider.get().loadFolderItems(item, FolderSorterFolder(item))
                if (lastFolderItems.size > 0) {
                    packageNameItem = lastFolderItems[0]
                }
            }

            // packageName may come from the borrowed first folder item while item stays the
            // folder. Later checks test item's type but packageName's presence, which is how an
            // action folder can end up with both remove entries.
            val packageName = packageNameItem.getItemPackageName()
            // all/recent sidebars are filled automatically, so their items can't be edited or removed
            val isForegroundSidebar = sidebar.type.isNormalType()

            // Nothing in this method adds to the left list, so showPopup takes its itemsRight
            // branch for these menus.
            val menuItemsLeft = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()
            val menuItemsRight = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()

            if (packageName != null) {
                menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_info).apply {
                    setIcon(GoogleMaterial.Icon.gmd_info_outline, 1)
                }
            }
            // Store and uninstall each have their own preference that hides them. App info has no
            // such preference and appears whenever a package name exists.
            if (packageName != null && !PrefManager.getPreferenceManager().hidePlaystoreFromAppsLongPressMenu()) {
                menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_playstore).apply {
                    setIcon(CommunityMaterial.Icon.cmd_google_play, 2)
                }
            }

            // Needs both an editable setup and a normal sidebar type. The type exclusions are
            // checked against item itself, not against the borrowed packageNameItem.
            if (SetupProvider.instance.isEditable() && isForegroundSidebar && item !is IDBCustomItem && item !is IPhoneContact) {
                // edit is possible on all items except custom items and contacts
                menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_edit).apply {
                    setIcon(GoogleMaterial.Icon.gmd_edit, 2)
                }
            }

            // Widgets get a reset-position entry whether they sit in a folder or not. The sticky
            // toggle offers the opposite of the current state: a sticky widget offers unset, a
            // non-sticky one offers set.
            if (item is IDBWidget) {
                if (folder == null) {
                    // Sticky entries are offered only for widgets placed directly in a sidebar.
                    // sticky must not be null here, otherwise the !! throws.
                    if (item.sticky!!) {
                        menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.unset_sticky).apply {
                            setIcon(GoogleMaterial.Icon.gmd_lock_open, 2)
                        }
                    } else {
                        menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.set_sticky).apply {
                            setIcon(GoogleMaterial.Icon.gmd_screen_lock_portrait, 2)
                        }
                    }
                }
                menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.reset_postion).apply {
                    setIcon(GoogleMaterial.Icon.gmd_open_with, 2)
                }
            }

            // This whole block is skipped for sidebar types that are not normal, so their menus
            // never offer remove or add.
            if (isForegroundSidebar) {
                // A folder without a package name gets only the remove-folder entry. A folder that
                // borrowed one from its first item gets both, and popup_remove then deletes that
                // first item in the click handler.
                if (item !is IDBFolder || packageName != null) {
                    menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_remove).apply {
                        setIcon(GoogleMaterial.Icon.gmd_clear, 2)
                    }
                }
                if (item is IDBFolder) {
                    menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_remove_folder).apply {
                        setIcon(GoogleMaterial.Icon.gmd_clear, 2)
                        setSecondaryIcon(GoogleMaterial.Icon.gmd_folder, 0)
                    }
                }

                if (SetupProvider.instance.canAddItems()) {
                    // Example: a direct item in a SidebarAction sidebar gets no add entry, while
                    // the same item inside a folder there does. For every other sidebar type, add
                    // appears whenever adding is allowed.
                    if (folder != null || sidebar.type != SidebarType.SidebarAction) {
                        // in group sidebars items can only be added inside a folder
                        menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_add).apply {
                            setIcon(GoogleMaterial.Icon.gmd_add, 2)
                        }
                    }
                }
            }

            if (packageName != null && !PrefManager.getPreferenceManager().hideUninstallFromAppsLongPressMenu()) {
                menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_uninstall).apply {
                    setIcon(GoogleMaterial.Icon.gmd_delete, 2)
                }
            }
            // Appended after all other entries, so it ends the list, with an orange background
            // that sets it apart.
            if (SetupProvider.instance.isEditMode()) {
                val orange = Color.rgb(255, 165, 0)
                menuItemsRight += PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_edit_mode).apply {
                    setIcon(GoogleMaterial.Icon.gmd_mode_edit, 2)
                    setBackgroundColor(orange)
                }
            }

            // hasSubMenu is true so this first level may group entries. The custom-symbol-options
            // entry calls back with false to show the plain second level.
            showPopup(c, view, menuItemsLeft, menuItemsRight, true, sidebar, folder, item, packageName, resetPositionListener)
        } catch (e: WindowManager.BadTokenException) {
            // A rejected window token is logged and reported as false. Other exceptions, such as
            // TypeNotHandledException, still propagate to the caller.
            L2.e(e)
            return false
        }
        return true
    }

    // may throw a WindowManager.BadTokenException if the window token is not valid
    private fun showPopup(context: Context, view: View, itemsLeft: ArrayList<PopupShortcutMenuAlwaysOnTop.IData>, itemsRight: ArrayList<PopupShortcutMenuAlwaysOnTop.IData>, hasSubMenu: Boolean, sidebar: IDBSidebar, folder: IDBFolder?, item: IFolderOrSidebarItem, packageName: String?, resetPositionListener: IWidgetResetPositionListener?) {
        // The mode is looked up by its stored id among PopupMode.values(). Disabled suppresses
        // every popup, so showItemMenu still returns true while nothing appears.
        val mode = EnumUtil.findById(PopupMode.values(), PrefManager.getPreferenceManager().popupModeId())
        if (mode == PopupMode.Disabled)
            return

        val items = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()
        // The left list is shown only on the first level and only when it has entries. An options
        // entry is appended to itemsLeft itself, so the caller's list grows by one. That entry
        // reopens this popup with hasSubMenu false, which shows the right list.
        if (hasSubMenu && itemsLeft.size > 0) {
            itemsLeft.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_custom_symbol_options).apply {
                setIcon(GoogleMaterial.Icon.gmd_settings, 2)
            })
            items.addAll(itemsLeft)
        } else {
            items.addAll(itemsRight)
        }

        // the Nougat and Oreo popup styles may group items
        when (mode) {
            PopupMode.Nougat, PopupMode.Oreo -> {
                // Grouping happens only on the first level; the second level lists entries one by
                // one.
                if (hasSubMenu && items.size > 0) {
                    if (itemsLeft.size > 0) {
                        // we always show a multi data holding all items instead
                        val multiDataItems = items.map { it as PopupShortcutMenuAlwaysOnTop.Data }
                        items.clear()
                        items.add(PopupShortcutMenuAlwaysOnTop.MultiData(multiDataItems))
                    } else if (PrefManager.getPreferenceManager().popupShowTopGroup()) {
                        // When the preference is on, info, remove, uninstall and store entries are
                        // pulled out into one top group.
                        val itemIds = hashSetOf(R.string.popup_app_info, R.string.popup_remove, R.string.popup_app_uninstall, R.string.popup_app_playstore)
                        val topItems = mutableListOf<PopupShortcutMenuAlwaysOnTop.Data>()
                        // Walking backwards keeps the indices valid while removing, and the
                        // reverse afterwards restores the original order. Example: [info, store,
                        // edit, remove] yields the group [info, store, remove] inserted at index
                        // 0, followed by [edit].
                        for (i in items.size - 1 downTo 0) {
                            if (itemIds.contains(items[i].id)) {
                                topItems.add(items.removeAt(i) as PopupShortcutMenuAlwaysOnTop.Data)
                            }
                        }
                        topItems.reverse()
                        if (items.size == 0) {
                            // we only have top items => then we dont use a multi group, but just show all items as normal items
                            items.addAll(topItems)
                        } else if (topItems.size > 0) {
                            val topItemsData = PopupShortcutMenuAlwaysOnTop.MultiData(topItems)
                            items.add(0, topItemsData)
                        }
                    }
                }
            }
            else -> {
                // not needed for other popup modes
            }
        }

        // Empty when the chosen list had no entries. No popup is created then.
        if (items.size == 0)
            return

        // The listener closes over the lists, the item and packageName, so each entry acts on the
        // state captured when this popup was built.
        val menuPopup = PopupShortcutMenuAlwaysOnTop(context, view)
        val onClickListener = object : PopupShortcutMenuAlwaysOnTop.ItemClickListener {
            override fun onItemClick(data: PopupShortcutMenuAlwaysOnTop.Data, view: View, position: Int) {
                // The popup is dismissed before any action, including the options entry. That
                // entry then opens a fresh popup anchored to the tapped row's view, which shadows
                // the outer view.
                menuPopup.animateDismiss()
                when (data.id) {
                    R.string.popup_custom_symbol_options -> {
                        showPopup(context, view, itemsLeft, itemsRight, false, sidebar, folder, item, packageName, resetPositionListener)
                        return
                    }
                    R.string.popup_app_info -> {
                        // Non-null here, because showItemMenu adds this entry, as well as store
                        // and uninstall, only when packageName exists.
                        AppUtilProvider.appUtil.showAppDetails(packageName!!)
                        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                        return
                    }
                    R.string.popup_edit -> {
                        // nothing to do here
                        return
                    }
                    R.string.popup_edit_mode -> {
                        // A missing folder is sent as -1, so the event always carries a folder id.
                        EventManagerProvider.eventManager.post(EditModeEvent(true, sidebar.id, folder?.id ?: -1L))
                        return
                    }
                    R.string.popup_add -> {
                        // nothing to do here
                        return
                    }
                    R.string.popup_remove, R.string.popup_remove_folder -> {
                        // isSidebarFolder describes the tapped item. folder is the folder that
                        // contains the item, and is null for items placed directly in the sidebar.
                        val isSidebarFolder = item is IDBFolder
                        RxDBDataManagerProvider.get().loadSidebarItems(sidebar, SidebarSorter)
                        // Loaded from the tapped folder if the item is a folder, otherwise from
                        // the enclosing folder. It stays null for direct sidebar items, and only
                        // the first-item case reads it.
                        val folderItems = if (isSidebarFolder)
                            RxDBDataManagerProvider.get().loadFolderItemsById(item.id, FolderSorter)
                        else if (folder != null)
                            RxDBDataManagerProvider.get().loadFolderItemsById(folder.id, FolderSorter)
                        else
                            null

                        var updateItem = item
                        // Three outcomes: remove-folder on a folder deletes the folder; remove on
                        // a folder placed directly in the sidebar deletes its first item; any
                        // other item deletes itself, inside a folder or not.
                        if (folder != null || isSidebarFolder) {
                            if (isSidebarFolder && data.id == R.string.popup_remove_folder) {
                                // remove whole folder from sidebar
                                updateItem = item
                                RxDBUpdateManagerProvider.get().deleteItem(item)
                            } else {
                                // remove sub item
                                if (folder == null) {
                                    // folder directly in the sidebar => delete its first item
                                    if (isSidebarFolder && data.id == R.string.popup_remove) {
                                        // The entry exists only for folders that had a first item
                                        // when the menu was built. Here the first item is taken in
                                        // FolderSorter order, while showItemMenu picked the
                                        // package with FolderSorterFolder.
                                        updateItem = folderItems!![0]
                                        RxDBUpdateManagerProvider.get().deleteItem(updateItem)
                                    }
                                    else {
                                        throw RuntimeException("Case not handled!")
                                    }
                                } else {
                                    // remove single item from folder
                                    updateItem = item
                                    RxDBUpdateManagerProvider.get().deleteItem(item)
                                }
                            }
                        } else {
                            // remove direct sidebar item
                            updateItem = item
                            RxDBUpdateManagerProvider.get().deleteItem(item)
                        }

                        // Widgets get an extra view update keyed by the widget id, in addition to
                        // the DirectEditSidebarEvent that every removal posts.
                        if (updateItem is IDBWidget)
                            EventManagerProvider.eventManager.post(UpdateSidebarView(sidebar.id, false, false, false, updateItem.id))

                        // updateItem is the row actually deleted, so in the first-item case the
                        // event names the child, not the folder.
                        EventManagerProvider.eventManager.post(DirectEditSidebarEvent(sidebar, folder).apply {
                            addItem(updateItem)
                        })
                        return
                    }
                    R.string.popup_app_uninstall -> {
                        AppUtilProvider.appUtil.uninstallPackage(packageName!!)
                        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                        return
                    }
                    R.string.popup_app_playstore -> {
                        AppUtilProvider.appUtil.openPlayStorePage(packageName!!)
                        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                        return
                    }
                    // Reloads the widget, saves it, then lets the optional listener move it.
                    // Without a listener, only the reload and save happen.
                    R.string.reset_postion -> {
                        (item as IDBWidget).reloadWidget()
                        RxDBUpdateManagerProvider.get().updateItem(item, true, null)
                        resetPositionListener?.resetPosition()
                        return
                    }
                    // canUseSticky gates the change. Without it, the info is shown, the sidebar
                    // closes and the widget stays unchanged.
                    R.string.set_sticky -> {
                        if (VersionManagerProvider.get().canUseSticky(context)) {
                            (item as IDBWidget).apply {
                                setSticky(true)
                                RxDBUpdateManagerProvider.get().updateItem(this, true, null)
                                EventManagerProvider.eventManager.post(WidgetStickyChangedEvent(this))
                            }
                        } else {
                            VersionManagerProvider.get().showStickyInfo(context)
                            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, false, false))
                        }
                        return
                    }
                    // Both sticky branches save the widget and post WidgetStickyChangedEvent after
                    // changing the flag.
                    R.string.unset_sticky -> {
                        (item as IDBWidget).apply {
                            setSticky(false)
                            RxDBUpdateManagerProvider.get().updateItem(this, true, null)
                            EventManagerProvider.eventManager.post(WidgetStickyChangedEvent(this))
                        }
                        return
                    }
                    else -> {
                        // Entries that carry their own intent are handled here. An entry with an
                        // unmatched id and no intent does nothing.
                        data.intent?.run {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // needed because the activity is not started from an activity
                            AppUtilProvider.appUtil.startActivity(this, null, true, false)
                            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                        }
                    }
                }
            }
        }
        // The adapter receives onClickListener as well. The list's own click handler forwards only
        // plain Data rows, so a tap on a MultiData group row is not forwarded by it.
        menuPopup.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(context, items, onClickListener))
        menuPopup.setOnItemClickListener { parent, view, position, _ ->
            val itm = items[position]
            if (itm is PopupShortcutMenuAlwaysOnTop.Data) {
                onClickListener.onItemClick(itm, view, position)
            }
        }
        menuPopup.showSafely()
    }

    /**
     * Builds contact entries without showing them, in this order: WhatsApp if any number has it,
     * call and SMS if any number exists, email if any address exists, and contact, which is always
     * present. dismissParentListener lets a sub list close the parent popup before it opens.
     */
    fun getContactPopupItems(sidebarId: Long, contact: IPhoneContact, view: View, dismissParentListener: PopupShortcutMenuAlwaysOnTop.DismissParentListener): List<PopupShortcutMenuAlwaysOnTop.IData> {
        val items = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()

        var mainNumber = contact.getMainPhoneNumber()

        // merge numbers => if multiple numbers with the same phone number exist => we only keep the first one

        val mergedNumbers = LinkedHashSet<IPhoneNumber>()
        // Numbers without a value are dropped, and each kept number is rebuilt through the model
        // creator. The none check compares number strings, so uniqueness does not depend on
        // IPhoneNumber equality, and LinkedHashSet keeps the first-seen order.
        for (tmpNumber in contact.getPhoneNumbers()) {
            if (tmpNumber.number != null) {
                val number = CoreModelCreatorProvider.instance.createPhoneNumber(tmpNumber.name, tmpNumber.number, tmpNumber.type, tmpNumber.whatsAppContact)
                if (mergedNumbers.none { it.number == number.number }) {
                    mergedNumbers.add(number)
                }
            }
        }

        // add allowed numbers
        val allowedNumbers = ArrayList<IPhoneNumber>()
        // The main number is added first and without checking its value, so it heads the call and
        // SMS sub lists.
        if (mainNumber != null) {
            allowedNumbers += mainNumber
        }
        for (tmpNumber in mergedNumbers) {
            if (tmpNumber.number != null) {
                // A merged number is skipped only when the main number has a value and the labels
                // match. A second number with the main number's label is therefore dropped even if
                // its digits differ. If the main number is absent or has no value, every merged
                // number is kept.
                if (mainNumber == null || mainNumber.number == null || tmpNumber.label != mainNumber.label)
                    allowedNumbers += tmpNumber
            }
        }

        // filter contacts with whatsapp
        val numbersForWhatsApp = allowedNumbers.filter { it.whatsAppContact != null }



        // One shared listener serves call, SMS and WhatsApp. It exists only with at least two
        // allowed numbers, so a single number gets no sub list. The sidebar is loaded by id at
        // click time, not when the entries are built.
        val moreClick = if (allowedNumbers.size >= 2) {
            object : PopupShortcutMenuAlwaysOnTop.MoreClickListener {
                override fun onMoreClick(data: PopupShortcutMenuAlwaysOnTop.Data) {
                    dismissParentListener.onParentDismiss()
                    val sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
                    when (data.id) {
                        R.string.menu_call_short,
                        R.string.menu_sms_short -> showContactSubListPopup(sidebar, allowedNumbers, view, data.id!!)
                        R.string.menu_whatsapp_short -> showContactSubListPopup(sidebar, numbersForWhatsApp, view, data.id!!)
                    }
                }
            }
        } else null

        // whatsapp only gets a sub menu if there are at least two whatsapp numbers
        if (numbersForWhatsApp.size > 0) {
            // numbersForWhatsApp is a subset of allowedNumbers, so two WhatsApp numbers imply that
            // moreClick exists.
            items += PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_whatsapp_short).apply {
                setId(R.string.menu_whatsapp_short)
                setIcon(FontAwesome.Icon.faw_whatsapp, 1)
                setCircleBackgroundColor(ContextCompat.getColor(view.context, R.color.whatsapp))
                setBackgroundColor(Color.WHITE)
                setMoreClickListener(if (numbersForWhatsApp.size >= 2) moreClick else null)
            }
        }
        if (allowedNumbers.size > 0) {
            items += PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_call_short).apply {
                setId(R.string.menu_call_short)
                setIcon(GoogleMaterial.Icon.gmd_call, 2)
                setMoreClickListener(moreClick)
            }
            items += PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_sms_short).apply {
                setId(R.string.menu_sms_short)
                setIcon(GoogleMaterial.Icon.gmd_textsms, 2)
                setMoreClickListener(moreClick)
            }
        }
        val emails = contact.emails
        if (!emails.isNullOrEmpty()) {
            items += PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_email).apply {
                // Email gets its own listener, created only for two or more addresses; a single
                // address gets none.
                val emailClick = if (emails.size >= 2) {
                    object : PopupShortcutMenuAlwaysOnTop.MoreClickListener {
                        override fun onMoreClick(data: PopupShortcutMenuAlwaysOnTop.Data) {
                            dismissParentListener.onParentDismiss()
                            val sidebar = RxDBDataManagerProvider.get().loadSidebar(sidebarId)
                            showContactSubListEmailPopup(sidebar, emails, view)
                        }
                    }
                } else null
                setId(R.string.menu_email)
                setIcon(GoogleMaterial.Icon.gmd_email, 2)
                setMoreClickListener(emailClick)
            }
        }

        // Added without a more-click listener, so it has no sub list.
        items += PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_contact).apply {
            setId(R.string.menu_contact)
            setIcon(GoogleMaterial.Icon.gmd_person, 2)
        }


        return items
    }

    /**
     * Shows one row per address, titled with the address. A tap uses its position to read the
     * address from data, which matches because map keeps the order. A BadTokenException is only
     * logged.
     */
    private fun showContactSubListEmailPopup(sidebar: IDBSidebar, data: List<String>, view: View) {
        try {
            val menuPopup = PopupShortcutMenuAlwaysOnTop(view.context, view)
            val items = data.map {
                PopupShortcutMenuAlwaysOnTop.Data(it).apply {
                    setId(R.string.menu_email)
                    setIcon(GoogleMaterial.Icon.gmd_email, 2)
                }
            }

            val onClicked = object : PopupShortcutMenuAlwaysOnTop.ItemClickListener {
                override fun onItemClick(item: PopupShortcutMenuAlwaysOnTop.Data?, view: View, position: Int) {
                    val email = data[position]
                    menuPopup.animateDismiss()
                    SidebarItemClickUtil.sendMail(view.context, email)
                    EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                    PhoneUtilProvider.instance.dial()
                }
            }

            menuPopup.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(view.context, items, onClicked))
            // The list click always passes null as the Data, so the handler relies only on
            // position.
            menuPopup.setOnItemClickListener { parent, view, position, id ->
                onClicked.onItemClick(null, view, position)
            }
            menuPopup.show()
        } catch (e: WindowManager.BadTokenException) {
            L2.e(e)
        }
    }

    /**
     * Rows are built from the labels in data order, and a tap maps back by position. type picks
     * the icon, the row id and the action. For an id other than the three menu ids, rows get no
     * icon and a tap starts no call, SMS or chat but still closes the sidebar.
     */
    private fun showContactSubListPopup(sidebar: IDBSidebar, data: List<IPhoneNumber>, view: View, @StringRes type: Int) {
        try {
            val menuPopup = PopupShortcutMenuAlwaysOnTop(view.context, view)
            val items = data.map {
                PopupShortcutMenuAlwaysOnTop.Data(it.label).apply {
                    when (type) {
                        R.string.menu_call_short -> {
                            setId(R.string.menu_call_short)
                            setIcon(GoogleMaterial.Icon.gmd_call, 2)
                            setSubtitle(it.name)
                        }
                        R.string.menu_sms_short -> {
                            setId(R.string.menu_sms_short)
                            setIcon(GoogleMaterial.Icon.gmd_textsms, 2)
                            setSubtitle(it.name)
                        }
                        // WhatsApp rows keep the default id and get no subtitle, unlike call and
                        // SMS rows.
                        R.string.menu_whatsapp_short -> {
                            setIcon(FontAwesome.Icon.faw_whatsapp, 1)
                            setCircleBackgroundColor(ContextCompat.getColor(view.context, R.color.whatsapp))
                            setBackgroundColor(Color.WHITE)
                        }
                    }
                }
            }

            val onClicked = object : PopupShortcutMenuAlwaysOnTop.ItemClickListener {
                override fun onItemClick(item: PopupShortcutMenuAlwaysOnTop.Data?, view: View, position: Int) {
                    val number = data[position]
                    menuPopup.animateDismiss()
                    when (type) {
                        R.string.menu_call_short -> SidebarItemClickUtil.callPhoneNumber(view.context, number.number)
                        R.string.menu_sms_short -> SidebarItemClickUtil.sendSms(view.context, number.number)
                        R.string.menu_whatsapp_short -> PhoneContactUtilProvider.instance.openWhatsAppContact(view.context, number.whatsAppContact)
                    }
                    EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                    PhoneUtilProvider.instance.dial()
                }
            }

            menuPopup.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(view.context, items, onClicked))
            // As in the email list, the row data passed on is null and only the position is used.
            menuPopup.setOnItemClickListener { parent, view, position, id ->
                onClicked.onItemClick(null, view, position)
            }
            menuPopup.show()
        } catch (e: WindowManager.BadTokenException) {
            L2.e(e)
        }
    }
}
