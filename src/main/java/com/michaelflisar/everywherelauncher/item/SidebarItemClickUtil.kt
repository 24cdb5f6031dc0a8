/*
 * Decides what happens when a sidebar entry is tapped, long-pressed or swiped, and returns a
 * ClickEvent telling the caller what it did. The three entry points branch on the item's runtime
 * type. Folders and widgets go back to the caller's IItemClickHandler, and apps and shortcuts are
 * launched directly. Contact-like items pass through handleCustomItemContactClick and
 * handleContactClick into direct call, SMS or mail intents, or into a popup menu. Whenever
 * something is launched, a SidebarCloseEvent carrying the sidebar id is posted. The intent helpers
 * at the end all add FLAG_ACTIVITY_NEW_TASK, so they can be started from a context that is not an
 * Activity.
 */
package com.michaelflisar.everywherelauncher.item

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
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.data.providers.PhoneContactUtilProvider
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle
import com.michaelflisar.everywherelauncher.db.interfaces.IEmptyPageItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler
import com.michaelflisar.everywherelauncher.item.interfaces.IWidgetResetPositionListener
import com.michaelflisar.everywherelauncher.item.popup.PopupUtil
import com.michaelflisar.everywherelauncher.item.providers.ShortcutManagerProvider
import com.michaelflisar.everywherelauncher.service.interfaces.events.ActionWithPermissionsEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.ui.core.R
import com.michaelflisar.everywherelauncher.ui.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.lumberjack.L2

import timber.log.Timber

/**
 * Stateless singleton: it keeps no fields, and everything it needs comes from the arguments or
 * from the provider objects.
 */
object SidebarItemClickUtil {

    /**
     * The type checks run in order and the first match wins, so an item implementing both IApp and
     * IDBFolder is handled as an app. An item matching none of the types raises
     * TypeNotHandledException.
     */
    fun handleItemClick(
        context: Context,
        logBaseInfo: String,
        sidebar: IDBSidebar,
        item: IFolderOrSidebarItem,
        view: View,
        position: Int,
        itemClickHandler: IItemClickHandler
    ): ClickEvent = if (item is IEmptyPageItem) {
        // Tapping an empty page closes the open folder or sidebar content only while setup
        // handling is inactive; during setup the tap does nothing and returns None.
        if (!PrefManager.getPreferenceManager().handlesSetupActive()) {
            itemClickHandler.onClose()
            ClickEvent.FolderOpenedClosed
        } else ClickEvent.None
    } else if (item is IApp) {
        // startApp starts the app's launch activity (openPlayStorePage shows its store page)
        AppUtilProvider.appUtil.startApp(item)
        // Posted after the launch so the sidebar with this id is told to close once the app has
        // been started.
        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
        ClickEvent.ItemStarted
    } else if (item is IDBFolder) {
        // A folder's base style decides its tap behaviour: three styles open the folder view,
        // while Action launches the folder's first item instead of showing it.
        when (item.defaultStyle.baseStyle) {
            FolderBaseStyle.Folder, FolderBaseStyle.Tile, FolderBaseStyle.Stack -> {
                itemClickHandler.onFolderClick(item, view, true)
                ClickEvent.FolderOpenedClosed
            }
            FolderBaseStyle.Action -> {
                // start the first item
                val appItems = RxDBDataManagerProvider.get().loadFolderItems(
                    item,
                    FolderSorterFolder(item)
                )
                if (appItems.size > 0) {
                    // Recursive call, so the first item's result becomes the folder's result. For
                    // example, if the first item is an app, the app starts, the sidebar closes and
                    // ItemStarted is returned. If the first item is itself an Action folder, the
                    // recursion descends into it.
                    handleItemClick(
                        context,
                        logBaseInfo,
                        sidebar,
                        appItems[0],
                        view,
                        position,
                        itemClickHandler
                    )
                } else {
                    // Logs only when lumberjack logging is switched on and at least one Timber
                    // tree is planted.
                    if (L.b.b() && Timber.treeCount() > 0)
                        Timber.d("[$logBaseInfo] appItems.size() == 0")
                    ClickEvent.None
                }
            }
            else -> throw TypeNotHandledException()
        }
    } else if (item is IDBWidget) {
        // `sticky` must be non-null for widgets; `!!` throws otherwise. A sticky widget
        // ignores taps, and only a non-sticky one is opened through the handler.
        if (item.sticky!!) {
            // no action
            ClickEvent.None
        } else {
            itemClickHandler.onWidgetClick(item, true)
            ClickEvent.WidgetOpenedClosed
        }
    } else if (item is IDBShortcut) {
        // Shortcuts are treated like apps: they are started through the shortcut manager, then the
        // sidebar is closed.
        ShortcutManagerProvider.getInstance().startShortcut(item)
        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
        ClickEvent.ItemStarted
    } else if (item is IPhoneContact) {
        // The handler is notified first. The null action then makes handleContactClick read the
        // sidebar's configured default action from the database.
        itemClickHandler.onItemClick(item, view)
        handleContactClick(null, context, view, item, sidebar.id)
    } else if (item is IDBCustomItem) {
        // Custom items delegate to their action enum, and the sidebar is closed only when that
        // result reports that an item was started.
        val result = item.getActionEnum().onClick(context, view, item, sidebar.id)
        if (result.isItemStarted()) {
            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebar.id, true, false))
        }
        result
    } else throw TypeNotHandledException(item)

    /**
     * Every non-empty item gets the item menu. showItemMenu returns whether a menu was actually
     * shown, which picks PopupOpened or None.
     */
    fun handleItemLongClick(
        context: Context,
        sidebar: IDBSidebar,
        item: IFolderOrSidebarItem,
        view: View,
        position: Int,
        itemClickHandler: IItemClickHandler
    ) = if (item is IEmptyPageItem) {
        // no action
        ClickEvent.None
    } else {
        if (PopupUtil
                .showItemMenu(
                    sidebar,
                    null,
                    item,
                    context,
                    view,
                    object : IWidgetResetPositionListener {
                        // Lets the menu ask the caller to redraw through onRefresh after a widget
                        // position reset.
                        override fun resetPosition() {
                            itemClickHandler.onRefresh()
                        }
                    })
        ) ClickEvent.PopupOpened else ClickEvent.None
    }

    /**
     * Folders and widgets react to a swipe exactly as to a tap. Contacts and custom items follow
     * the sidebar's swipe action rather than its tap default. All other items trigger handleBack
     * and return None.
     */
    fun handleItemSwipe(
        context: Context,
        sidebar: IDBSidebar,
        item: IFolderOrSidebarItem,
        view: View,
        position: Int,
        itemClickHandler: IItemClickHandler
    ) = if (item is IDBFolder) {
        itemClickHandler.onFolderClick(item, view, true)
        ClickEvent.FolderOpenedClosed
    } else if (item is IDBWidget) {
        itemClickHandler.onWidgetClick(item, true)
        ClickEvent.WidgetOpenedClosed
    } else if (item is IPhoneContact) {
        handleContactSwipe(null, context, view, item, sidebar)
    } else if (item is IDBCustomItem) {
        handleCustomItemSwipe(null, context, view, item, sidebar)
    } else {
        // handleBack runs before the type check, so even an unknown type triggers it before the
        // exception is thrown.
        itemClickHandler.handleBack(true, false)
        if (item is IEmptyPageItem || item is IApp || item is IDBShortcut || item is IPhoneContact || item is IDBCustomItem) {
            // no action
            ClickEvent.None
        } else {
            throw TypeNotHandledException(item)
        }

    }

    // ----------------------------
    // HELPERS : Contacts
    // ----------------------------

    fun handleCustomItemSwipe(
        action: ContactSwipeAction?,
        c: Context,
        view: View,
        item: IDBCustomItem,
        sidebar: IDBSidebar
    ) =
        when (action ?: sidebar.contactSwipeAction) {
            // An explicit action overrides sidebar.contactSwipeAction, and each swipe action maps
            // to a ContactDefaultAction, e.g. CallPrmiary to Call and WritePrimary to SMS. Any
            // other value, such as Email, falls to the else branch and returns None for custom
            // items.
            ContactSwipeAction.Nothing ->
                // no action
                ClickEvent.None
            ContactSwipeAction.ShowContact ->
                handleCustomItemContactClick(
                    ContactDefaultAction.ShowContact,
                    c,
                    view,
                    item,
                    sidebar.id
                )
            ContactSwipeAction.CallPrmiary ->
                handleCustomItemContactClick(
                    ContactDefaultAction.Call,
                    c,
                    view,
                    item,
                    sidebar.id
                )
            ContactSwipeAction.WritePrimary ->
                handleCustomItemContactClick(ContactDefaultAction.SMS, c, view, item, sidebar.id)
            ContactSwipeAction.DialogSimple ->
                handleCustomItemContactClick(
                    ContactDefaultAction.DialogSimple,
                    c,
                    view,
                    item,
                    sidebar.id
                )
            else -> ClickEvent.None
        }

    /**
     * Resolves a custom item to a phone contact through its contactId, then runs the same contact
     * handling that real contact items use.
     */
    fun handleCustomItemContactClick(
        action: ContactDefaultAction?,
        c: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        // Without the ReadContacts permission, the permission is requested, the sidebar is closed
        // and ItemStarted is returned, although no contact action ran.
        if (!Permission.ReadContacts.isGranted()) {
            Permission.ReadContacts.requestWithManager()
            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
            return ClickEvent.ItemStarted
        }
        // a contact item keeps the contact id in its custom icon res column
        val contactId = item.contactId
        // With a null contactId, the method only logs the item key and returns None; the key!! in
        // that log throws if the key is null too.
        if (contactId != null) {
            // The contact is resolved from the stored id alone. A missing match shows an error
            // dialog and returns None.
            val contact = PhoneContactUtilProvider.instance.getContactById(contactId, null)
            return if (contact != null) {
                handleContactClick(action, c, view, contact, sidebarId)
            } else {
                FeedbackProvider.instance.showErrorMessage(R.string.error_info_dialog_title, c.getString(R.string.error_contact_not_found))
                // Logging needs a non-null key; key!! throws otherwise.
                L2.b(
                    "CustomItem mit ID die zu keinem Kontakt passt gefunden - key: %s",
                    item.key!!
                )
                ClickEvent.None
            }
        } else {
            L2.b("CustomItem ohne id gefunden - key: %s", item.key!!)
            return ClickEvent.None
        }
    }

    /**
     * A null action makes the method reload the sidebar by id from the database on every call to
     * read its contactDefaultAction. Any action outside the listed cases returns None.
     */
    fun handleContactClick(
        action: ContactDefaultAction?,
        c: Context,
        view: View,
        contact: IPhoneContact,
        sidebarId: Long
    ) =
        when (val defaultAction = action ?: RxDBDataManagerProvider.get().loadSidebar(sidebarId).contactDefaultAction) {
            // Opens the contact's details screen, closes the sidebar, posts
            // ActionWithPermissionsEvent(true) and then calls dial() on the phone util.
            ContactDefaultAction.ShowContact -> {
                openContactDetails(c, contact.contactUri)
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
                EventManagerProvider.eventManager.post(ActionWithPermissionsEvent(true))
                PhoneUtilProvider.instance.dial()
                ClickEvent.ItemStarted
            }
            // ItemStarted is returned even when handleDirectContactAction only shows a number
            // menu, or does nothing because the contact has no email address.
            ContactDefaultAction.Call, ContactDefaultAction.SMS, ContactDefaultAction.Email -> {
                handleDirectContactAction(defaultAction, c, view, contact, sidebarId)
                ClickEvent.ItemStarted
            }
            ContactDefaultAction.DialogSimple -> {
                try {
                    // Read before the popup is built and captured for the menu handler. It is null
                    // when the contact has no main number or that number has no WhatsApp contact.
                    val whatsApp = contact.getMainPhoneNumber()?.whatsAppContact

                    // The popup is created before the item list because the dismiss listener
                    // passed to getContactPopupItems refers to it.
                    val popup: PopupShortcutMenuAlwaysOnTop = PopupShortcutMenuAlwaysOnTop(c, view)
                    val items = PopupUtil.getContactPopupItems(
                        sidebarId,
                        contact,
                        view,
                        object : PopupShortcutMenuAlwaysOnTop.DismissParentListener {
                            override fun onParentDismiss() = popup.dismiss()
                        })

                    // One handler serves both click paths below. It dismisses the popup with an
                    // animation, then dispatches on data.id, which must be non-null.
                    val itemClickListener =
                        fun(data: PopupShortcutMenuAlwaysOnTop.Data, view: View, position: Int) {
                            popup.animateDismiss()
                            handleContactMenuAction(
                                data.id!!,
                                c,
                                view,
                                contact,
                                sidebarId,
                                whatsApp
                            )
                        }
                    popup.setAdapter(
                        PopupShortcutMenuAlwaysOnTop.Adapter(
                            c,
                            items,
                            object : PopupShortcutMenuAlwaysOnTop.ItemClickListener {
                                override fun onItemClick(
                                    data: PopupShortcutMenuAlwaysOnTop.Data,
                                    view: View,
                                    position: Int
                                ) {
                                    itemClickListener(data, view, position)
                                }
                            })
                    )
                    // The clicked row is looked up by position in the same items list given to the
                    // adapter, so each entry must be a Data object at that index.
                    popup.setOnItemClickListener { _, v, position, id ->
                        itemClickListener(
                            items[position] as PopupShortcutMenuAlwaysOnTop.Data,
                            v,
                            position
                        )
                    }
                    popup.show()
                    ClickEvent.PopupOpened
                } catch (e: WindowManager.BadTokenException) {
                    L2.e(e)
                    ClickEvent.None
                }
            }
            else -> ClickEvent.None
        }

    /**
     * The SMS branch is the fallback, so any action other than Email and Call sends an SMS.
     */
    private fun handleDirectContactAction(
        action: ContactDefaultAction?,
        context: Context,
        view: View,
        contact: IPhoneContact,
        sidebarId: Long
    ) {
        // Only the first email address is used. With no addresses nothing is sent and the sidebar
        // stays open.
        if (action === ContactDefaultAction.Email) {
            val emails = contact.emails
            if (emails != null && emails.size > 0) {
                val email = emails.get(0)
                sendMail(context, email)
                EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
                PhoneUtilProvider.instance.dial()
            }
            return
        }
        // The call or SMS goes straight to the main number when there is one.
        // Otherwise every number is offered in a menu.
        val mainNumber = contact.getMainPhoneNumber()
        if (mainNumber != null) {
            // The call is made only if CALL_PHONE is granted. When the number is present but the
            // permission is missing, the code still requests the permission, closes the sidebar
            // and calls dial().
            if (action === ContactDefaultAction.Call) callPhoneNumber(
                context,
                mainNumber.number
            ) else sendSms(context, mainNumber.number)
            EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
            PhoneUtilProvider.instance.dial()
        } else {
            // present a popup and call/sms the selected number
            try {
                // Each menu item id is its index in getPhoneNumbers(), so the listener maps a
                // click straight back to that number; the third number, for example, gets id 2.
                val menu = PopupMenu(context, view)
                for (i in 0 until contact.getPhoneNumbers().size) {
                    menu.menu.add(0, i, 0, contact.getPhoneNumbers().get(i).number)
                }
                menu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                    val number = contact.getPhoneNumbers().get(item.itemId)
                    if (action === ContactDefaultAction.Call) {
                        callPhoneNumber(context, number.number)
                    } else {
                        sendSms(context, number.number)
                    }
                    EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
                    PhoneUtilProvider.instance.dial()
                    true
                })
                menu.show()
            } catch (e: WindowManager.BadTokenException) {
                L2.e(e)
            }
        }
    }

    /**
     * The menu ids are the string resource ids of the entry labels. An id that matches no branch
     * does nothing except close the sidebar, which happens after every branch.
     */
    private fun handleContactMenuAction(
        menuItemId: Int,
        context: Context,
        view: View,
        contact: IPhoneContact,
        sidebarId: Long,
        whatsApp: IWhatsAppContact?
    ) {
        if (menuItemId == R.string.menu_call_short) {
            handleDirectContactAction(ContactDefaultAction.Call, context, view, contact, sidebarId)
        } else if (menuItemId == R.string.menu_sms_short) {
            handleDirectContactAction(ContactDefaultAction.SMS, context, view, contact, sidebarId)
        } else if (menuItemId == R.string.menu_email) {
            handleDirectContactAction(ContactDefaultAction.Email, context, view, contact, sidebarId)
        } else if (menuItemId == R.string.menu_whatsapp_short) {
            // Opens WhatsApp only when a WhatsApp contact was found for the main number; otherwise
            // the menu entry only closes the sidebar.
            whatsApp?.let { PhoneContactUtilProvider.instance.openWhatsAppContact(context, it) }
        } else if (menuItemId == R.string.menu_contact) {
            openContactDetails(context, contact.contactUri)
            PhoneUtilProvider.instance.dial()
        }
        EventManagerProvider.eventManager.post(SidebarCloseEvent(sidebarId, true, false))
    }

    /**
     * Same mapping as handleCustomItemSwipe, except that Email is also supported here and
     * forwarded as ContactDefaultAction.Email.
     */
    private fun handleContactSwipe(
        action: ContactSwipeAction?,
        context: Context,
        view: View,
        contact: IPhoneContact,
        sidebar: IDBSidebar
    ) = when (action ?: sidebar.contactSwipeAction) {
        ContactSwipeAction.Nothing ->
            // no action
            ClickEvent.None
        ContactSwipeAction.ShowContact ->
            handleContactClick(
                ContactDefaultAction.ShowContact,
                context,
                view,
                contact,
                sidebar.id
            )
        ContactSwipeAction.CallPrmiary ->
            handleContactClick(ContactDefaultAction.Call, context, view, contact, sidebar.id)
        ContactSwipeAction.WritePrimary ->
            handleContactClick(ContactDefaultAction.SMS, context, view, contact, sidebar.id)
        ContactSwipeAction.Email ->
            handleContactClick(ContactDefaultAction.Email, context, view, contact, sidebar.id)
        ContactSwipeAction.DialogSimple ->
            handleContactClick(
                ContactDefaultAction.DialogSimple,
                context,
                view,
                contact,
                sidebar.id
            )
        else -> ClickEvent.None
    }

    // ----------------------------
    // HELPERS: Static + Send Contact Actions
    // ----------------------------

    @SuppressLint("MissingPermission")
    public fun callPhoneNumber(context: Context, phoneNumber: String) {
        // The permission is checked at runtime through the Permission enum, which is why the lint
        // MissingPermission warning is suppressed. Without the permission it is requested and no
        // call is placed.
        if (Permission.CallPhone.isGranted()) {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Uri.fromParts encodes the number as the scheme-specific part, so characters such as
            // # stay part of the number.
            callIntent.data = Uri.fromParts("tel", phoneNumber, null)
            context.startActivity(callIntent)
            EventManagerProvider.eventManager.post(ActionWithPermissionsEvent(true))
        } else {
            Permission.CallPhone.requestWithManager()
        }
    }

    fun sendMail(context: Context, mail: String) {
        // ACTION_SENDTO with a bare mailto: URI restricts the handlers to email apps, while the
        // recipient is passed separately in EXTRA_EMAIL.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        val chooser = Intent.createChooser(emailIntent, context.getString(R.string.menu_email))
        // The chooser is the intent that is actually started, so it needs the new-task flag as
        // well.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    public fun sendSms(context: Context, phoneNumber: String) {
        // The sms: URI hands the number to a messaging app as the recipient, without sending
        // anything by itself.
        val uri = "sms:$phoneNumber"
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse(uri)
        context.startActivity(intent)
    }

    /**
     * No handler check is made, so startActivity throws ActivityNotFoundException if no app can
     * view the contact URI.
     */
    private fun openContactDetails(context: Context, contactUri: Uri) {
        val cIntent = Intent(Intent.ACTION_VIEW)
        cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        cIntent.data = contactUri
        context.startActivity(cIntent)
    }
}
