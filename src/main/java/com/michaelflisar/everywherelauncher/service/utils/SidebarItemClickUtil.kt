/*
 * Turns clicks, swipes and long-clicks on sidebar items into actions and reports the outcome to
 * the caller as a ClickEvent. handleItemClick, handleItemTap and handleItemLongClick branch on the
 * item's type. Folder and widget opening is handed back to the caller's ItemClickHandler, while
 * apps, shortcuts, contacts and custom items are started here through provider singletons. Contact
 * handling funnels through handleContactAction, which either runs an intent via
 * performContactAction or shows a popup whose choices come back through handleContactMenuItem.
 * Most paths that start something post a SidebarCloseEvent through the shared event manager so the
 * sidebar closes afterwards.
 */
package com.michaelflisar.everywherelauncher.service.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.PopupMenu

import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.IRawContactData
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.ShortcutUtilProvider
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.interfaces.events.ActionWithPermissionsEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.michaelflisar.everywherelauncher.ui.classes.EmptyPageItem
import com.michaelflisar.everywherelauncher.ui.interfaces.IWidgetResetPositionListener
import com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop
import com.michaelflisar.lumberjack.L
import com.michaelflisar.lumberjack.L2

import java.util.Collections

import timber.log.Timber

/**
 * Stateless object: every method reads what it needs from the arguments and provider singletons,
 * so it can be called from any view holder.
 */
object SidebarItemClickUtil {

    /**
     * Dispatches a normal click by the item's runtime type and returns what happened so the caller
     * can react, e.g. ItemStarted for apps and shortcuts, FolderOpenedClosed for folders. vh and
     * position are accepted but not read here; any type not matched below throws
     * TypeNotHandledException.
     */
    fun handleItemClick(context: Context, logBaseInfo: String, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, vh: DisplayedItem.ViewHolder?, position: Int, itemClickHandler: ItemClickHandler): ClickEvent {
        when (item) {
            is EmptyPageItem -> {
                // With empty-page clicks disabled the click is swallowed and None tells the caller
                // nothing changed.
                if (SetupProvider.setup.isEmptyPageClickEnabled) {
                    itemClickHandler.onEmptyPageClicked()
                    return ClickEvent.FolderOpenedClosed
                } else {
                    return ClickEvent.None
                }
            }
            is IApp -> {
                AppUtilProvider.appUtil.start(item)
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                return ClickEvent.ItemStarted
            }
            is IDBFolder -> {
                val folder = item as IDBFolder
                // Folder, Stack and Tile styles open the folder through the handler, while Action
                // folders act like their first item; any other style throws.
                when (folder.settings.baseStyle) {
                    FolderBaseStyle.Folder, FolderBaseStyle.Stack, FolderBaseStyle.Tile -> {
                        itemClickHandler.onFolderClicked(folder, view, true)
                        return ClickEvent.FolderOpenedClosed
                    }
                    FolderBaseStyle.Action -> {
                        // an action folder directly handles its first item
                        val appItems = RxDBDataManagerProvider.rxDBDataManager.getFolderItems(folder, FolderSorterFolder(folder))
                        if (appItems.size > 0)
                            return handleItemClick(context, logBaseInfo, sidebar, appItems[0], view, vh, position, itemClickHandler)
                        else {
                            // An empty action folder only logs, and only when logging is enabled
                            // and a Timber tree is planted, then reports None.
                            if (L.isEnabled && Timber.treeCount() > 0)
                                Timber.a("[$logBaseInfo] appItems.size() == 0")
                            return ClickEvent.None
                        }
                    }
                    else -> throw TypeNotHandledException()
                }
            }
            is IDBWidget -> {
                val widget = item as IDBWidget
                // isOpened must be non-null for widgets reaching this branch, because the !!
                // throws otherwise. A widget that is already open ignores the click.
                if (widget.isOpened!!) {
                    return ClickEvent.None
                } else {
                    itemClickHandler.onWidgetClicked(widget, true)
                    return ClickEvent.WidgetOpenedClosed
                }
            }
            is IDBShortcut -> {
                ShortcutUtilProvider.shortcutUtil.start(context, item as IDBShortcut)
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                return ClickEvent.ItemStarted
            }
            is IPhoneContact -> {
                // The handler is notified before the contact action runs. Passing a null action
                // makes handleContactAction fall back to the sidebar's configured default.
                itemClickHandler.onItemClicked(item, view)
                return handleContactAction(null, context, view, item as IPhoneContact, sidebar.id)
            }
            is IDBCustomItem -> {
                // Custom items decide their own outcome, and the sidebar is closed only when the
                // returned event says so.
                val event: ClickEvent = item.actionHandler.execute(context, view, item, sidebar.id)
                if (event.closesSidebar()) {
                    EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
                }
                return event
            }
            else -> throw TypeNotHandledException(item)
        }
    }

    /**
     * Handles the swipe/tap gesture rather than a plain click. Folders and widgets open exactly as
     * on click, while contacts and custom items use the sidebar's swipe setting instead of the
     * click default.
     */
    fun handleItemTap(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, vh: DisplayedItem.ViewHolder, position: Int, itemClickHandler: ItemClickHandler): ClickEvent {
        if (item is IDBFolder) {
            itemClickHandler.onFolderClicked(item as IDBFolder, view, true)
            return ClickEvent.FolderOpenedClosed
        } else if (item is IDBWidget) {
            itemClickHandler.onWidgetClicked(item as IDBWidget, true)
            return ClickEvent.WidgetOpenedClosed
        } else {
            val isContact = item is IPhoneContact
            if (isContact) {
                return handleContactSwipe(null, context, view, item as IPhoneContact, sidebar)
            }
            val isCustom = item is IDBCustomItem
            if (isCustom) {
                return handleCustomItemSwipe(null, context, view, item as IDBCustomItem, sidebar)
            }
            // Apps, shortcuts and empty pages fall through to the handler's default behaviour. Its
            // Boolean result is not used, and the gesture reports None.
            itemClickHandler.onDefaultClick(true, false)

            if (item is EmptyPageItem || item is IApp || item is IDBShortcut || isContact || isCustom) {
                return ClickEvent.None
            } else {
                throw TypeNotHandledException(item)
            }
        }
    }

    /**
     * Empty pages have no popup. For other items the popup's reset-position request is forwarded
     * to the handler, and the result says whether a popup actually appeared.
     */
    fun handleItemLongClick(context: Context, sidebar: IDBSidebar, item: IFolderOrSidebarItem, view: View, vh: DisplayedItem.ViewHolder, position: Int, itemClickHandler: ItemClickHandler): ClickEvent {
        if (item is EmptyPageItem) {
            return ClickEvent.None
        }
        val popupShown = PopupUtil.showItemPopup(sidebar, null, item, context, view, object : IWidgetResetPositionListener {
            override fun onResetPosition() {
                itemClickHandler.onResetPosition()
            }
        })
        return if (popupShown) ClickEvent.PopupOpened else ClickEvent.None
    }

    /**
     * Runs Call, SMS or Email for a contact. Any other action value is treated like SMS in the
     * non-email branch.
     */
    private fun performContactAction(action: ContactDefaultAction, context: Context, view: View, contact: IPhoneContact, sidebarId: Long) {
        // Email uses only the first address. With no addresses nothing happens and the sidebar
        // stays open.
        if (action == ContactDefaultAction.Email) {
            if (contact.emails.size > 0) {
                val email = contact.emails[0]
                sendEmail(context, email)
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
                PhoneUtilProvider.phoneUtil.finishAction()
            }
            return
        }

        // With a direct action and a primary number the intent starts at once. Otherwise the user
        // picks one of all the numbers from a popup menu.
        if (contact.hasDirectAction() && contact.hasPrimaryNumber()) {
            if (action == ContactDefaultAction.Call) {
                callPhone(context, contact.primaryNumber!!.number)
            } else {
                sendSms(context, contact.primaryNumber!!.number)
            }
            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
            PhoneUtilProvider.phoneUtil.finishAction()
        } else {
            try {
                val menu = PopupMenu(context, view)
                var i = 0
                val size = contact.phoneNumbers.size
                while (i < size) {
                    // Each menu item's id is its index in phoneNumbers, which lets the listener
                    // map the clicked item straight back to the number. For example, with numbers
                    // [A, B], tapping id 1 dials B.
                    menu.menu.add(0, i, 0, contact.phoneNumbers.get(i).number)
                    i++
                }
                menu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
                    val phoneNumber = contact.phoneNumbers.get(menuItem.itemId)
                    if (action == ContactDefaultAction.Call) {
                        callPhone(context, phoneNumber.number)
                    } else {
                        sendSms(context, phoneNumber.number)
                    }
                    EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
                    PhoneUtilProvider.phoneUtil.finishAction()
                    true
                })
                menu.show()
            } catch (ex: WindowManager.BadTokenException) {
                L2.a(ex)
            }

        }
    }

    /**
     * Executes a contact default action and returns its ClickEvent. A null action is resolved by
     * loading the sidebar by id and using its contactDefaultAction.
     */
    fun handleContactAction(action : ContactDefaultAction?, context: Context, view: View, contact: IPhoneContact, sidebarId: Long) : ClickEvent {
        val _action = action ?: RxDBDataManagerProvider.rxDBDataManager.getSidebar(sidebarId).contactDefaultAction
        when (_action) {
            ContactDefaultAction.ShowContact -> {
                openContact(context, contact.lookupKey)
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
                // ShowContact additionally posts ActionWithPermissionsEvent(true), as callPhone
                // does after a successful call.
                EventManagerProvider.eventManager.post(ActionWithPermissionsEvent(true))
                PhoneUtilProvider.phoneUtil.finishAction()
                return ClickEvent.ItemStarted
            }
            ContactDefaultAction.Call, ContactDefaultAction.SMS, ContactDefaultAction.Email -> {
                // ItemStarted is returned even when performContactAction only opens a number
                // picker or does nothing because the contact has no email address.
                performContactAction(_action, context, view, contact, sidebarId)
                return ClickEvent.ItemStarted
            }
            ContactDefaultAction.DialogSimple -> {
                try {
                    val number = contact.primaryNumber
                    // The WhatsApp contact is taken from the primary number once, when the popup
                    // is built. A later menu choice uses this captured value, which is null
                    // without a primary number.
                    val waContact = number?.whatsAppContact
                    val popup = PopupShortcutMenuAlwaysOnTop(context, view)
                    // The dismiss listener closes this popup, which lets nested popup items close
                    // their parent.
                    val items = PopupUtil.getContactPopupItems(sidebarId, contact, view, object : PopupShortcutMenuAlwaysOnTop.DismissParentListener {
                        override fun dismissParent() {
                            popup.dismiss()
                        }
                    })

                    // The shared listener hides the menu and then dispatches by the item's menuId,
                    // which must be set because the !! throws otherwise. Both the adapter and the
                    // list's own item-click hook route through it.
                    val itemClickListener: (PopupShortcutMenuAlwaysOnTop.Data, View, Int) -> Unit = { data, view, position ->
                        popup.hideMenu()
                        handleContactMenuItem(data.menuId!!, context, view, contact, sidebarId, waContact)
                    }

                    popup.setAdapter(PopupShortcutMenuAlwaysOnTop.Adapter(context, items, itemClickListener))
                    popup.setOnItemClickListener { parent, view, position, id ->
                        val data = items[position] as PopupShortcutMenuAlwaysOnTop.Data
                        itemClickListener.invoke(data, view, position)
                    }
                    popup.show()
                } catch (ex: WindowManager.BadTokenException) {
                    L2.a(ex)
                    // A failed show reports None so the caller does not treat the popup as open.
                    return ClickEvent.None
                }

                return ClickEvent.PopupOpened
            }
            else -> {
                return ClickEvent.None
            }
        }
    }

    /**
     * Resolves a custom item to a phone contact and runs the action on it. Without the
     * ReadContacts permission it only requests it, closes the sidebar and reports ItemStarted, so
     * the user has to trigger the item again after granting.
     */
    fun handleCustomItemAction(action : ContactDefaultAction?, context: Context, view: View, item: IActionParent, sidebarId: Long) : ClickEvent {
        if (!Permission.ReadContacts.isGranted()) {
            Permission.ReadContacts.request()
            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
            return ClickEvent.ItemStarted
        }

        // loadPhoneData(true).f() is cast to ILoadedPhoneData, so this fails with a
        // ClassCastException if anything else comes back.
        val models = RxDataManagerProvider.rxDataManager.loadPhoneData(true).f() as ILoadedPhoneData
        val contactID = item.contactId
        if (contactID != null) {
            // The list is copied and sorted with the same comparator that findContact's binary
            // search uses. Binary search gives meaningful results only on a list sorted by that
            // comparator.
            val contacts = ArrayList(models.phoneContacts)
            val comparator = PhoneContactUtilProvider.phoneContactUtil.comparator
            Collections.sort(contacts, comparator)
            val contact = findContact(contactID, contacts, comparator)
            if (contact != null) {
                return handleContactAction(action, context, view, contact, sidebarId)
            } else {
                FeedbackProvider.feedback.showMessage(R.string.error_info_dialog_title, R.string.error_contact_not_found)
                // Both not-found cases log the item's label, which must be non-null because the !!
                // throws otherwise. Both fall through to None.
                L2.a("CustomItem mit ID die zu keinem Kontakt passt gefunden - label: %s", item.label!!)
            }
        } else {
            L2.a("CustomItem ohne id gefunden - label: %s", item.label!!)
        }
        return ClickEvent.None
    }

    /**
     * Maps the sidebar's swipe setting, or the explicit action, onto a default action for a custom
     * item. Email has no branch here, so an Email swipe on a custom item lands in else and reports
     * None.
     */
    fun handleCustomItemSwipe(action : ContactSwipeAction?, context: Context, view: View, item: IDBCustomItem, sidebar: IDBSidebar) : ClickEvent = when(action ?: sidebar.contactSwipeAction) {
        ContactSwipeAction.Nothing -> ClickEvent.None
        ContactSwipeAction.ShowContact -> handleCustomItemAction(ContactDefaultAction.ShowContact, context, view, item, sidebar.id)
        ContactSwipeAction.CallPrmiary -> handleCustomItemAction(ContactDefaultAction.Call, context, view, item, sidebar.id)
        ContactSwipeAction.WritePrimary -> handleCustomItemAction(ContactDefaultAction.SMS, context, view, item, sidebar.id)
        ContactSwipeAction.DialogSimple -> handleCustomItemAction(ContactDefaultAction.DialogSimple, context, view, item, sidebar.id)
        else -> ClickEvent.None
    }

    /**
     * ACTION_CALL needs the CALL_PHONE permission. The lint warning is suppressed because the
     * permission is checked at runtime just below.
     */
    @SuppressLint("MissingPermission")
    fun callPhone(context: Context, phoneNumber: String) {
        if (Permission.CallPhone.isGranted()) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callIntent.data = Uri.parse("tel:" + phoneNumber)

            context.startActivity(callIntent)
            EventManagerProvider.eventManager.post(ActionWithPermissionsEvent(true))
        }else{
            // Without the permission the call is not placed and only a request is made. Callers
            // still post their close event afterwards.
            Permission.CallPhone.request()
        }
    }

    /**
     * ACTION_VIEW with an sms: URI opens the messaging app for that number without needing a
     * permission. FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
     */
    fun sendSms(context: Context, phoneNumber: String) {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        smsIntent.data = Uri.parse("sms:" + phoneNumber)
        context.startActivity(smsIntent)
    }

    fun sendEmail(context: Context, mail: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, while the
        // recipient goes in EXTRA_EMAIL as a one-element array. The chooser is titled with the
        // menu_email string.
        val i = Intent(Intent.ACTION_SENDTO)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))

        context.startActivity(Intent.createChooser(i, context.getString(R.string.menu_email)))
    }

    private fun openContact(context: Context, lookupKey: String) {
        val shortcutIntent = Intent(Intent.ACTION_VIEW)
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The lookup key is appended to CONTENT_LOOKUP_URI, so the contacts app resolves the
        // contact by its lookup key rather than by a row id.
        shortcutIntent.data = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
        context.startActivity(shortcutIntent)
    }

    /**
     * Builds a probe contact that carries only contactID, with empty raw data and default fields,
     * and binary-searches for it. A match is found only when the comparator ranks the probe equal
     * to a list entry; a negative insertion point means not found and yields null.
     */
    private fun findContact(contactID: Int, list: List<IPhoneContact>, comparator: Comparator<IPhoneContact>): IPhoneContact? {
        val key = CoreModelCreatorProvider.coreModelCreator.createContact(contactID, ArrayList<IRawContactData>(), null, false, -1L, null, null)
        var i = Collections.binarySearch(list, key, comparator)
        return if (i >= 0) {
            list[i]
        } else {
            null
        }
    }

    /**
     * Swipe handling for real contacts. Unlike the custom-item version, this one also maps Email.
     * Nothing, or any unmatched value, reports None.
     */
    private fun handleContactSwipe(action: ContactSwipeAction?, context: Context, view: View, contact: IPhoneContact, sidebar: IDBSidebar): ClickEvent = when(action ?: sidebar.contactSwipeAction) {
        ContactSwipeAction.Nothing -> ClickEvent.None
        ContactSwipeAction.ShowContact -> handleContactAction(ContactDefaultAction.ShowContact, context, view, contact, sidebar.id)
        ContactSwipeAction.CallPrmiary -> handleContactAction(ContactDefaultAction.Call, context, view, contact, sidebar.id)
        ContactSwipeAction.WritePrimary -> handleContactAction(ContactDefaultAction.SMS, context, view, contact, sidebar.id)
        ContactSwipeAction.Email -> handleContactAction(ContactDefaultAction.Email, context, view, contact, sidebar.id)
        ContactSwipeAction.DialogSimple -> handleContactAction(ContactDefaultAction.DialogSimple, context, view, contact, sidebar.id)
        else -> ClickEvent.None
    }

    /**
     * Menu ids are string resource ids, matching the menuId values the popup items were built
     * with. An id that matches no branch does nothing except close the sidebar.
     */
    private fun handleContactMenuItem(menuItemId: Int, context: Context, view: View, contact: IPhoneContact, sidebarId: Long, waContact: IWhatsAppContact?) {
        when (menuItemId) {
            R.string.menu_call_short -> performContactAction(ContactDefaultAction.Call, context, view, contact, sidebarId)
            R.string.menu_sms_short -> performContactAction(ContactDefaultAction.SMS, context, view, contact, sidebarId)
            R.string.menu_email -> performContactAction(ContactDefaultAction.Email, context, view, contact, sidebarId)
            R.string.menu_whatsapp_short -> PhoneContactUtilProvider.phoneContactUtil.openWhatsApp(context, waContact)
            R.string.menu_contact ->  {
                openContact(context, contact.lookupKey)
                PhoneUtilProvider.phoneUtil.finishAction()
            }
        }
        // Posted after every branch, including Call, SMS and Email, where performContactAction may
        // already have posted its own close event.
        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
    }

    /**
     * Callbacks supplied by the sidebar UI for state this object does not own, such as opening
     * folders and widgets, the default action and resetting a widget's position.
     */
    interface ItemClickHandler {
        fun onItemClicked(item: IFolderOrSidebarItem, view: View)
        fun onFolderClicked(folder: IDBFolder, view: View, withPermissionCheck: Boolean)
        fun onWidgetClicked(widget: IDBWidget, withPermissionCheck: Boolean)
        fun onDefaultClick(withPermissionCheck: Boolean, allowRootArrowAction: Boolean): Boolean
        fun onEmptyPageClicked()
        fun onResetPosition()
    }
}
