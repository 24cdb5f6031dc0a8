/*
 * Builds and shows the long-press popup menus for sidebar and folder items and for phone contacts,
 * and carries out whichever entry the user picks. showItemPopup chooses the entries from the
 * item's type, its package name, the sidebar type and the setup and preference flags, then hands
 * them to showPopup. showPopup reads the popup mode, may merge some entries into grouped rows,
 * shows a PopupShortcutMenuAlwaysOnTop and dispatches each click by the entry's string resource
 * id. getContactPopupItems only returns a list of contact entries; their more-click listeners open
 * showContactSubListPopup or showContactSubListEmailPopup, which map the clicked row position back
 * into the list they were built from. Most actions end by posting an event such as
 * SidebarCloseEvent through the event manager.
 */
package com.michaelflisar.everywherelauncher.service.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView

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
import com.michaelflisar.everywherelauncher.db.events.DirectEditSidebarEvent
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView
import com.michaelflisar.everywherelauncher.db.events.WidgetStickyChangedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.events.EditModeEvent
import com.michaelflisar.everywherelauncher.ui.interfaces.IWidgetResetPositionListener
import com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop
import com.michaelflisar.lumberjack.L2
import com.michaelflisar.swissarmy.interfaces.IPredicate
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.google_material_typeface_library.GoogleMaterial

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * Holds no state; every call builds fresh entry lists and listeners, which the anonymous listeners
 * capture for as long as the menu lives.
 */
object PopupUtil
{
    // ------------------
    // Item
    // ------------------

    fun showItemPopup(sidebar: IDBSidebar, folder: IDBFolder?, item: IFolderOrSidebarItem, c: Context, view: View, onWidgetResetListener: IWidgetResetPositionListener): Boolean
    {
        // Returns true once the entries reach showPopup, even when the popup mode is Disabled and
        // nothing appears. Returns false only for a WindowManager.BadTokenException, which Android
        // throws when a window is added without a valid token. A TypeNotHandledException from
        // getItemPackageName is not caught here and reaches the caller.
        try
        {
            // menuItem only feeds the package-name lookup; item stays the original, so the type
            // checks and the click actions still target the folder while the app entries come from
            // its first sub-item.
            var menuItem = item

            // if the item is an action folder, use its first sub-item for the package name
            if (menuItem is IDBFolder && menuItem.getFolderStyle().getBaseStyle() == FolderBaseStyle.Action)
            {
                val all = RxDBDataManagerProvider.get().getFolderItems(menuItem, FolderSorterFolder(menuItem))
                // An empty action folder keeps the folder as menuItem, which yields a null package
                // name, so no app-related entries are added.
                if (all.size > 0)
                    menuItem = all[0]
            }

            // Null for contacts, custom items and folders, which suppresses info, Play Store and
            // uninstall.
            val packageName  = getItemPackageName(menuItem)
            // Read-only and auto-filled sidebars never get edit, remove or add entries.
            val isEditAllowed = !sidebar.getSidebarType().isReadOnly() && !sidebar.getSidebarType().isAutoFilled()

            // customItems stays empty on this path, so showPopup shows defaultItems.
            val customItems = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()
            val defaultItems = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()

            if (packageName != null)
                // Entries appear in the order they are added: info, Play Store, edit, sticky
                // toggle, reset position, remove, remove folder, add, uninstall, edit mode.
                defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_info).withIcon(GoogleMaterial.Icon.gmd_info_outline, 1))
            if (packageName != null && !PrefManager.get().hidePlaystoreFromAppsLongPressMenu())
                defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_playstore).withIcon(CommunityMaterial.Icon.cmd_google_play, 2))
            // Custom items and phone contacts never get the edit entry, even in an editable
            // sidebar.
            if (SetupProvider.get().supportsEdit() && isEditAllowed && item !is IDBCustomItem && item !is IPhoneContact)
                defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_edit).withIcon(GoogleMaterial.Icon.gmd_edit, 2))

            if (item is IDBWidget)
            {
                // The sticky toggle is offered only for widgets placed directly in the sidebar
                // (folder is null); reset position is offered for widgets in folders too.
                if (folder == null)
                {
                    // The !! throws a NullPointerException when the widget has no sticky value,
                    // and only BadTokenException is caught here.
                    val currentSticky = item.getSticky()!!
                    if (currentSticky)
                        defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.unset_sticky).withIcon(GoogleMaterial.Icon.gmd_lock_open, 2))
                    else
                        defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.set_sticky).withIcon(GoogleMaterial.Icon.gmd_screen_lock_portrait, 2))
                }
                defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.reset_postion).withIcon(GoogleMaterial.Icon.gmd_open_with, 2))
            }

            if (isEditAllowed)
            {
                // Plain remove is offered for every non-folder item, and for a folder only when a
                // package name was found, which needs an action folder with at least one sub-item.
                if (item !is IDBFolder || packageName != null)
                    defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_remove).withIcon(GoogleMaterial.Icon.gmd_clear, 2))
                if (item is IDBFolder)
                {
                    // Every folder gets this entry in an editable sidebar; its handler deletes the
                    // folder itself.
                    defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_remove_folder).withIcon(GoogleMaterial.Icon.gmd_clear, 2).withSecondaryIcon(GoogleMaterial.Icon.gmd_folder, 0))
                }
                // Inside a folder, adding depends only on setup support; at sidebar level the
                // sidebar type's add-disabled flag also applies.
                val allowed = SetupProvider.get().supportsAdd() && (folder != null || !sidebar.getSidebarType().isAddDisabled())
                if (allowed)
                    defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_add).withIcon(GoogleMaterial.Icon.gmd_add, 2))
            }
            // Uninstall does not depend on isEditAllowed, so it also appears in read-only and
            // auto-filled sidebars.
            if (packageName != null && !PrefManager.get().hideUninstallFromAppsLongPressMenu())
                defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_uninstall).withIcon(GoogleMaterial.Icon.gmd_delete, 2))
            if (SetupProvider.get().supportsEditMode())
            {
                val orange = Color.rgb(255, 165, 0)
                defaultItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_edit_mode).withIcon(GoogleMaterial.Icon.gmd_mode_edit, 2).withIconColor(orange))
            }

            // true enables the custom-items branch in showPopup, and the reset listener becomes
            // that method's dismissParentListener.
            showPopup(c, view, customItems, defaultItems, true, sidebar, folder, item, packageName, onWidgetResetListener)
            return true
        }
        catch (e: WindowManager.BadTokenException)
        {
            L2.a(e)
            return false
        }
    }

    // The order of the when branches matters: an object that is both an IPhoneContact or
    // IDBCustomItem and an IApp returns null, because the earlier branch matches first.
    private fun getItemPackageName(item: IFolderOrSidebarItem): String?
    {
        return when (item)
        {
            is IPhoneContact -> null
            is IDBCustomItem -> null
            is IApp -> item.getPackageName()
            is IDBWidget -> item.getPackageName()
            is IDBShortcut -> item.getPackageName()
            is IDBFolder -> null
            else -> throw TypeNotHandledException(item)
        }
    }

    // showItemPopup calls this with showMultipleCustomItems true. The click handler calls it again
    // with false for the custom options entry, and that second call shows defaultItems in place of
    // the custom ones, anchored at the clicked view.
    private fun showPopup(context: Context, mView: View, customItems: ArrayList<PopupShortcutMenuAlwaysOnTop.IData>, defaultItems: ArrayList<PopupShortcutMenuAlwaysOnTop.IData>, showMultipleCustomItems: Boolean, sidebar: IDBSidebar, folder: IDBFolder?, item: IFolderOrSidebarItem, packageName: String?, dismissParentListener: IWidgetResetPositionListener?)
    {
        // The mode comes from a stored preference id; Disabled returns before any menu or listener
        // is built.
        val mode = EnumUtil.get(PopupMode.values(), PrefManager.get().popupModeId())
        if (mode == PopupMode.Disabled)
            return

        val itemsToCheck = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()

        // With custom items present on the first call, an options entry is appended to the
        // caller's customItems list and only custom items are shown. The recursive call passes
        // false, so it takes the else branch and the appended entry is not shown again.
        if (showMultipleCustomItems && customItems.size > 0)
        {
            customItems.add(PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_custom_symbol_options).withIcon(GoogleMaterial.Icon.gmd_settings, 2))
            itemsToCheck.addAll(customItems)
        }
        else
            itemsToCheck.addAll(defaultItems)

        when (mode)
        {
            // Only the Nougat and Oreo modes regroup entries; every other mode shows itemsToCheck
            // as a flat list.
            PopupMode.Nougat, PopupMode.Oreo ->
            {
                if (showMultipleCustomItems && itemsToCheck.size > 0)
                {
                    if (customItems.size > 0)
                    {
                        // Every custom entry is cast to Data, so an IData of another kind throws
                        // ClassCastException; all of them collapse into a single MultiData row.
                        val tmp = itemsToCheck.map { it as PopupShortcutMenuAlwaysOnTop.Data }
                        itemsToCheck.clear()
                        itemsToCheck.add(PopupShortcutMenuAlwaysOnTop.MultiData(tmp))
                    }
                    else
                    {
                        // Moves the info, remove, uninstall and Play Store entries into one
                        // grouped row at the top. Example: [info, playstore, edit, remove,
                        // uninstall, editMode] collects [uninstall, remove, playstore, info] going
                        // backwards, reverses that to [info, playstore, remove, uninstall], and
                        // yields [Multi(info, playstore, remove, uninstall), edit, editMode].
                        if (PrefManager.get().popupShowTopGroup())
                        {
                            val idsTopGroup = HashSet<Int>()
                            idsTopGroup.add(R.string.popup_app_info)
                            idsTopGroup.add(R.string.popup_remove)
                            idsTopGroup.add(R.string.popup_app_uninstall)
                            idsTopGroup.add(R.string.popup_app_playstore)
                            val tmp = ArrayList<PopupShortcutMenuAlwaysOnTop.Data>()
                            // Walking the indices backwards keeps removeAt from shifting entries
                            // that have not been visited yet.
                            for (i in itemsToCheck.indices.reversed())
                            {
                                val d = itemsToCheck[i] as PopupShortcutMenuAlwaysOnTop.IData
                                if (idsTopGroup.contains(d.getId()))
                                {
                                    tmp.add(itemsToCheck.removeAt(i) as PopupShortcutMenuAlwaysOnTop.Data)
                                }
                            }
                            Collections.reverse(tmp)
                            // When every entry belongs to the top group, the entries stay as
                            // separate rows and no single grouped row is made.
                            if (itemsToCheck.size == 0)
                            {
                                itemsToCheck.addAll(tmp)
                            }
                            else if (tmp.size > 0)
                            {
                                itemsToCheck.add(0, PopupShortcutMenuAlwaysOnTop.MultiData(tmp))
                            }
                        }
                    }
                }
            }
            else ->
            {
            }
        }

        // Nothing to show, for example when the top-group step leaves no entries at all.
        if (itemsToCheck.size == 0)
            return

        val menu = PopupShortcutMenuAlwaysOnTop(context, mView)

        // Dispatches on the entry's id, which for the built-in entries is the string resource the
        // entry was created with; the menu is closed before any action runs.
        val itemClickListener = object : PopupShortcutMenuAlwaysOnTop.ItemClickListener
        {
            override fun onItemClicked(data: PopupShortcutMenuAlwaysOnTop.Data, v: View, position: Int)
            {
                menu.closeMenu()

                when (data.getId())
                {
                    R.string.popup_custom_symbol_options ->
                    {
                        showPopup(context, v, customItems, defaultItems, false, sidebar, folder, item, packageName, dismissParentListener)
                    }
                    R.string.popup_app_info ->
                    {
                        // Safe because info, uninstall and Play Store entries are only added when
                        // packageName is non-null.
                        AppUtilProvider.get().showAppInfo(packageName!!)
                        EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), true, false))
                    }
                    R.string.popup_app_uninstall ->
                    {
                        AppUtilProvider.get().uninstallApp(packageName!!)
                        EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), true, false))
                    }
                    R.string.popup_app_playstore ->
                    {
                        AppUtilProvider.get().openInPlayStore(packageName!!)
                        EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), true, false))
                    }
                    R.string.popup_edit ->
                    {
                    }
                    R.string.popup_edit_mode ->
                    {
                        // -1 stands for the sidebar level when there is no folder.
                        EventManagerProvider.get().post(EditModeEvent(true, sidebar.getId(), folder?.getId() ?: -1))
                    }
                    R.string.popup_add ->
                    {
                    }
                    R.string.popup_remove, R.string.popup_remove_folder ->
                    {
                        // Tested on the original item, not on the action folder's first sub-item
                        // used for the package name.
                        val isFolder = item is IDBFolder

                        val updateListener = RxDBUpdateManagerProvider.get()

                        // removing a folder via "remove" deletes its first folder item instead
                        var removedItem = item
                        var folderItems: List<IFolderItem>? = null

                        RxDBDataManagerProvider.get().getSidebarItems(sidebar, SidebarSorter.SidebarSorterPosition)
                        if (isFolder)
                        {
                            // folderItems is read only in the branch below where a folder at
                            // sidebar level is removed with plain remove; index 0 there is the
                            // first item in position order and throws if the folder is empty.
                            folderItems = RxDBDataManagerProvider.get().getFolderItems(item.getId(), FolderSorter.FolderSorterPosition)
                        }
                        else if (folder != null)
                        {
                            folderItems = RxDBDataManagerProvider.get().getFolderItems(folder.getId(), FolderSorter.FolderSorterPosition)
                        }
                        // Cases: an item inside a folder is deleted itself; a folder with "remove
                        // folder" is deleted itself; a folder at sidebar level with plain remove
                        // loses its first item; a top-level non-folder item is deleted itself.
                        if (folder != null || isFolder)
                        {
                            if (isFolder && data.getId() == R.string.popup_remove_folder)
                            {
                                updateListener.delete(item)
                            }
                            else
                            {
                                if (folder == null)
                                {
                                    if (isFolder && data.getId() == R.string.popup_remove)
                                    {
                                        removedItem = folderItems!![0]
                                        updateListener.delete(removedItem)
                                    }
                                    else
                                    {
                                        throw RuntimeException("Case not handled!")
                                    }
                                }
                                else
                                {
                                    updateListener.delete(item)
                                }
                            }
                        }
                        else
                        {
                            updateListener.delete(item)
                        }

                        // Only widgets need the extra view update, which carries the id of the
                        // item actually deleted.
                        if (removedItem is IDBWidget)
                        {
                            val id = removedItem.getId()
                            EventManagerProvider.get().post(UpdateSidebarView(sidebar.getId(), false, false, false, id))
                        }

                        // Posted for every removal, carrying the deleted item, which differs from
                        // item in the first-sub-item case.
                        EventManagerProvider.get().post(DirectEditSidebarEvent(sidebar, folder).withItem(removedItem))
                    }
                    R.string.reset_postion ->
                    {
                        // The cast holds because reset, set sticky and unset sticky are only added
                        // when item is an IDBWidget.
                        val widget = item as IDBWidget
                        widget.resetPosition()
                        RxDBUpdateManagerProvider.get().update(widget, true, null)
                        // Lets the caller react after the stored position changes; skipped when no
                        // listener was passed.
                        dismissParentListener?.onResetPosition()
                    }
                    R.string.set_sticky ->
                    {
                        // Making a widget sticky needs feature access; without it the
                        // locked-feature info is shown and the sidebar closes. Unsetting below has
                        // no such check.
                        if (VersionManagerProvider.get().hasFeatureAccess(context))
                        {
                            val widget = item as IDBWidget
                            widget.setSticky(true)
                            RxDBUpdateManagerProvider.get().update(widget, true, null)
                            EventManagerProvider.get().post(WidgetStickyChangedEvent(widget))
                        }
                        else
                        {
                            VersionManagerProvider.get().showFeatureLockedInfo(context)
                            EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), false, false))
                        }
                    }
                    R.string.unset_sticky ->
                    {
                        val widget = item as IDBWidget
                        widget.setSticky(false)
                        RxDBUpdateManagerProvider.get().update(widget, true, null)
                        EventManagerProvider.get().post(WidgetStickyChangedEvent(widget))
                    }
                    else ->
                    {
                        // Any other id is an entry that may carry an intent; entries without one
                        // do nothing. FLAG_ACTIVITY_NEW_TASK is required when starting an activity
                        // from a non-Activity context, and the flag is added to the entry's stored
                        // intent.
                        if (data.getIntent() != null)
                        {
                            try
                            {
                                data.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(data.getIntent())
                            }
                            catch (e: Exception)
                            {
                                L2.a(e)
                                // A failed start is logged and reported with the exception
                                // message; the sidebar is closed in both cases.
                                FeedbackProvider.get().showErrorInfo(R.string.error_info_dialog_title, context.getString(R.string.error_info_dialog_text, e.message))
                            }
                            EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), true, false))
                        }
                    }
                }
            }
        }

        // The same listener serves the adapter and the menu's own row clicks, so both paths run
        // one dispatch.
        menu.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(context, itemsToCheck, itemClickListener))
        menu.setOnItemClickListener(object: AdapterView.OnItemClickListener {

            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // position indexes itemsToCheck, the same list the adapter shows; MultiData rows
                // are ignored by this handler.
                val ii = itemsToCheck[position]
                if (ii is PopupShortcutMenuAlwaysOnTop.Data) {
                    itemClickListener.onItemClicked(ii, view, position)
                }
            }
        })
        menu.showMenu()
    }

    // ------------------
    // phone contacts
    // ------------------

    fun getContactPopupItems(sidebarId: Long, contact: IPhoneContact, view: View, dismissParentListener: PopupShortcutMenuAlwaysOnTop.DismissParentListener): List<PopupShortcutMenuAlwaysOnTop.IData>
    {
        // Entries come out in this order: WhatsApp, call, SMS, email, contact; each one is present
        // only when its data exists, except the contact entry.
        val items = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()

        // The primary number is placed first in sortedNumbers without the null-number check
        // applied to the others.
        val newContactNumber = contact.getPrimaryNumber()
        val numbers = LinkedHashSet<IPhoneNumber>()

        for (numberContact in contact.getNumbers())
        {
            // Entries with a null number are skipped before a copy is made.
            if (numberContact.getNumber() == null)
                continue
            val numberTmp = CoreModelCreatorProvider.get().createPhoneNumber(numberContact.getLabel(), numberContact.getFormattedNumber(), numberContact.getType(), numberContact.getWhatsAppId())
            val check = object: IPredicate<IPhoneNumber>
            {
                override fun a(t: IPhoneNumber): Boolean {
                    // Matches stored numbers whose number equals the new copy's; the copy is added
                    // only when SearchUtil.a returns false for this predicate.
                    return t.getNumber() == numberTmp.getNumber()
                }
            }
            if (!SearchUtil.a(numbers, check))
            {
                numbers.add(numberTmp)
            }
        }

        val sortedNumbers = ArrayList<IPhoneNumber>()
        if (newContactNumber != null)
            sortedNumbers.add(newContactNumber)
        for (number in numbers)
        {
            if (number.getNumber() != null)
            {
                // Leaves out numbers whose formatted form equals the primary's, so the primary is
                // not listed twice; when the primary or its number is null, every remaining number
                // is kept.
                if (newContactNumber == null || newContactNumber.getNumber() == null || number.getFormattedNumber() != newContactNumber.getFormattedNumber())
                {
                    sortedNumbers.add(number)
                }
            }
        }

        val whatsAppNumbers = ArrayList<IPhoneNumber>()
        for (number in sortedNumbers)
        {
            // WhatsApp numbers are the entries of sortedNumbers that have a WhatsApp id, kept in
            // that order.
            if (number.getWhatsAppId() != null)
            {
                whatsAppNumbers.add(number)
            }
        }

        var listInCall: PopupShortcutMenuAlwaysOnTop.MoreClickListener? = null
        var listInSMS: PopupShortcutMenuAlwaysOnTop.MoreClickListener? = null
        var listInWhatsApp: PopupShortcutMenuAlwaysOnTop.MoreClickListener? = null
        var listInEmail: PopupShortcutMenuAlwaysOnTop.MoreClickListener? = null

        // One listener is shared by call, SMS and WhatsApp and tells them apart by the clicked
        // entry's id; it exists only with two or more numbers, so single-number entries get no
        // more action.
        if (sortedNumbers.size >= 2)
        {
            listInCall = object : PopupShortcutMenuAlwaysOnTop.MoreClickListener {
                override fun onMoreClicked(item: PopupShortcutMenuAlwaysOnTop.Data) {
                    dismissParentListener.dismissParent()
                    // The sidebar is looked up by id at click time, after the parent popup has
                    // been dismissed.
                    val sidebar = RxDBDataManagerProvider.get().getSidebar(sidebarId)
                    val id = item.getId()
                    if (id == R.string.menu_call_short) {
                        showContactSubListPopup(sidebar, sortedNumbers, view, id!!)
                    } else if (id == R.string.menu_sms_short) {
                        showContactSubListPopup(sidebar, sortedNumbers, view, id!!)
                    } else if (id == R.string.menu_whatsapp_short)
                    {
                        // WhatsApp uses its own list, which can be shorter than sortedNumbers.
                        showContactSubListPopup(sidebar, whatsAppNumbers, view, id!!)
                    }
                }
            }

            listInSMS = listInCall
            listInWhatsApp = listInCall
        }
        if (whatsAppNumbers.size > 0)
        {
            // The more action is attached only with two or more WhatsApp numbers, even when
            // sortedNumbers has two or more.
            val whatsApp = PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_whatsapp_short)
                    .withId(R.string.menu_whatsapp_short)
                    .withIcon(FontAwesome.Icon.faw_whatsapp, 1)
                    .withBackgroundColor(ContextCompat.getColor(view.context, R.color.whatsapp))
                    .withIconColor(Color.WHITE)
                    .withMoreClickListener(if (whatsAppNumbers.size >= 2) listInWhatsApp else null)
            items.add(whatsApp)
        }
        // Call and SMS share one guard; with a single number their more listener is null.
        if (sortedNumbers.size > 0)
        {
            val call = PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_call_short).withId(R.string.menu_call_short).withIcon(GoogleMaterial.Icon.gmd_call, 2).withMoreClickListener(listInCall)
            val sms = PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_sms_short).withId(R.string.menu_sms_short).withIcon(GoogleMaterial.Icon.gmd_textsms, 2).withMoreClickListener(listInSMS)
            items.add(call)
            items.add(sms)
        }

        if (contact.hasEmails())
        {
            // With two or more addresses a more action is attached; it reads contact.getEmails()
            // again when clicked.
            if (contact.getEmails().size >= 2)
            {
                listInEmail = object: PopupShortcutMenuAlwaysOnTop.MoreClickListener {
                    override fun onMoreClicked(item: PopupShortcutMenuAlwaysOnTop.Data) {
                        dismissParentListener.dismissParent()
                        val sidebar = RxDBDataManagerProvider.get().getSidebar(sidebarId)
                        showContactSubListEmailPopup(sidebar, contact.getEmails(), view)
                    }
                }
            }
            val email = PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_email).withId(R.string.menu_email).withIcon(GoogleMaterial.Icon.gmd_email, 2).withMoreClickListener(listInEmail)
            items.add(email)
        }
        // The contact entry is added in every case, so the returned list is never empty.
        val contactButton = PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_contact).withId(R.string.menu_contact).withIcon(GoogleMaterial.Icon.gmd_person, 2)
        items.add(contactButton)

        return items
    }

    // Rows are built one per number in list order, so a clicked position indexes straight back
    // into numbers. Call and SMS rows get an id and the number's label as subtitle; WhatsApp rows
    // get neither. A BadTokenException while showing is logged and the popup is skipped.
    private fun showContactSubListPopup(sidebar: IDBSidebar, numbers: List<IPhoneNumber>, mView: View, id: Int)
    {
        try
        {
            val menu = PopupShortcutMenuAlwaysOnTop(mView.context, mView)
            val values = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()
            for (number in numbers)
            {
                val item = PopupShortcutMenuAlwaysOnTop.Data(number.getFormattedNumber())
                if (id == R.string.menu_call_short)
                {
                    item.withId(R.string.menu_call_short).withIcon(GoogleMaterial.Icon.gmd_call, 2).withSubtitle(number.getLabel())
                }
                else if (id == R.string.menu_sms_short)
                {
                    item.withId(R.string.menu_sms_short).withIcon(GoogleMaterial.Icon.gmd_textsms, 2).withSubtitle(number.getLabel())
                }
                else if (id == R.string.menu_whatsapp_short)
                {
                    item.withIcon(FontAwesome.Icon.faw_whatsapp, 1).withBackgroundColor(ContextCompat.getColor(mView.context, R.color.whatsapp)).withIconColor(Color.WHITE)
                }
                values.add(item)
            }
            val itemClickListener = object : PopupShortcutMenuAlwaysOnTop.ItemClickListener
            {
                override fun onItemClicked(item: PopupShortcutMenuAlwaysOnTop.Data?, anchor: View?, position: Int)
                {
                    // Relies on values having been built one-to-one with numbers.
                    val number = numbers[position]
                    menu.closeMenu()
                    if (id == R.string.menu_call_short)
                    {
                        SidebarItemClickUtil.startCall(anchor!!.context, number.getNumber())
                    }
                    else if (id == R.string.menu_sms_short)
                    {
                        SidebarItemClickUtil.startSms(anchor!!.context, number.getNumber())
                    }
                    else if (id == R.string.menu_whatsapp_short)
                    {
                        PhoneContactUtilProvider.get().openWhatsApp(anchor!!.context, number.getWhatsAppId())
                    }
                    // After any of the three actions the sidebar closes and the phone utility is
                    // notified.
                    EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), true, false))
                    PhoneUtilProvider.get().onContactActionExecuted()
                }
            }
            menu.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(mView.context, values, itemClickListener))
            menu.setOnItemClickListener(object: AdapterView.OnItemClickListener
            {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Passes null Data because the handler only uses the position and the anchor
                    // view.
                    itemClickListener.onItemClicked(null, view, position)
                }
            })
            menu.show()
        }
        catch (e: WindowManager.BadTokenException)
        {
            L2.a(e)
        }
    }

    // Same pattern as showContactSubListPopup, with one email row per address and the position
    // mapping back into addresses.
    private fun showContactSubListEmailPopup(sidebar: IDBSidebar, addresses: List<String>, mView: View)
    {
        try
        {
            val menu = PopupShortcutMenuAlwaysOnTop(mView.context, mView)
            val values = ArrayList<PopupShortcutMenuAlwaysOnTop.IData>()
            for (address in addresses)
            {
                val item = PopupShortcutMenuAlwaysOnTop.Data(address).withId(R.string.menu_email).withIcon(GoogleMaterial.Icon.gmd_email, 2)
                values.add(item)
            }
            val itemClickListener = object : PopupShortcutMenuAlwaysOnTop.ItemClickListener
            {
                override fun onItemClicked(item: PopupShortcutMenuAlwaysOnTop.Data?, anchor: View?, position: Int)
                {
                    // Valid because values holds exactly one row per address, in the same order.
                    val address = addresses[position]
                    menu.closeMenu()
                    SidebarItemClickUtil.startEmail(anchor!!.context, address)
                    EventManagerProvider.get().post(SidebarCloseEvent(sidebar.getId(), true, false))
                    PhoneUtilProvider.get().onContactActionExecuted()
                }
            }
            menu.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(mView.context, values, itemClickListener))
            menu.setOnItemClickListener(object: AdapterView.OnItemClickListener
            {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only position and view matter to the handler, so no Data is passed.
                    itemClickListener.onItemClicked(null, view, position)
                }
            })
            menu.show()
        }
        catch (e: WindowManager.BadTokenException)
        {
            L2.a(e)
        }
    }
}
