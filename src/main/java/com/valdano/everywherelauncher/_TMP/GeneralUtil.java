/*
 * Performs contact actions chosen by sidebar gestures: the swipe dispatchers resolve a
 * ContactSwipeAction, falling back to the sidebar's setting when none is passed, map it to a
 * ContactDefaultAction and hand it to performContactAction, which opens the contact, calls, texts,
 * emails or shows a popup menu. Custom items are first resolved to a phone contact from the cached
 * phone data by id. Launches go through callNumber, sendSms, sendEmail and openContactLookup. Most
 * completed actions post a SidebarCloseEvent on the bus, and the returned ClickEvent tells the
 * caller whether something started, a popup opened or nothing happened.
 */
package com.valdano.everywherelauncher._TMP;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.PopupMenu;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.events.ActionWithPermissionsEvent;
import com.valdano.everywherelauncher.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop;
import com.valdano.everywherelauncher.utils.PopupUtil;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact;
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber;
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact;
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider;
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneContactUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneUtilImpl;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction;
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.lumberjack.L2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeneralUtil
{
    private static void openContactLookup(Context context, String contactKey)
    {
        // Opens the contact identified by its lookup key via ACTION_VIEW on the contacts lookup
        // URI.
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Set so the launch works from a non-Activity context, where startActivity otherwise
        // throws.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactKey));
        context.startActivity(i);
    }

    @SuppressLint("MissingPermission")
    public static void callNumber(Context context, String number)
    {
        // Without CALL_PHONE no call is placed: a permission request starts instead and nothing
        // here retries, so the user must trigger the action again. ACTION_CALL dials directly
        // without showing the dialer.
        if (Permission.CallPhone.isGranted())
        {
            Intent i = new Intent(Intent.ACTION_CALL);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The number is encoded into the tel: URI so characters like '#' are kept.
            i.setData(Uri.fromParts("tel", number, null));
            context.startActivity(i);
            // Posted only on the granted path, after the activity has been started.
            BusManager.post(new ActionWithPermissionsEvent(true));
        } else
            Permission.CallPhone.request();
    }

    public static void sendSms(Context context, String number)
    {
        // ACTION_VIEW on an sms: URI opens the messaging app with the number filled in and needs
        // no permission, so unlike callNumber there is no check.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("sms:" + number));
        context.startActivity(i);
    }

    public static void sendEmail(Context context, String email)
    {
        // ACTION_SENDTO with a bare mailto: URI limits matching apps to email clients; the
        // recipient goes in EXTRA_EMAIL, which takes a String array, and the chooser is titled
        // with R.string.menu_email.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        context.startActivity(Intent.createChooser(i, context.getString(R.string.menu_email)));
    }

    /**
     * A null swipeAction falls back to the sidebar's configured action. Email and any action not
     * listed return ClickEvent.None, unlike dispatchContactSwipe. sidebar is dereferenced on every
     * path except an explicit Nothing, so it must be non-null.
     */
    public static ClickEvent dispatchCustomItemSwipe(ContactSwipeAction swipeAction, Context context, View view, IDBCustomItem customItem, IDBSidebar sidebar)
    {
        ContactSwipeAction action = swipeAction == null ? sidebar.getContactSwipeAction() : swipeAction;
        switch (action)
        {
            case Nothing:
                return ClickEvent.None;
            case ShowContact:
                return performDefaultActionForParent(ContactDefaultAction.ShowContact, context, view, customItem, sidebar.getId());
            case CallPrmiary:
                return performDefaultActionForParent(ContactDefaultAction.Call, context, view, customItem, sidebar.getId());
            case WritePrimary:
                return performDefaultActionForParent(ContactDefaultAction.SMS, context, view, customItem, sidebar.getId());
            case DialogSimple:
                return performDefaultActionForParent(ContactDefaultAction.DialogSimple, context, view, customItem, sidebar.getId());
        }
        return ClickEvent.None;
    }

    /**
     * Without READ_CONTACTS it requests the permission, closes the sidebar and returns ItemStarted
     * although no contact action ran. Otherwise it finds the cached contact whose id equals
     * action.getContactId() and forwards it to performContactAction; a null id or an id missing
     * from the cache returns None.
     */
    public static ClickEvent performDefaultActionForParent(ContactDefaultAction defaultAction, Context context, View anchorView, IActionParent action, long sidebarId)
    {
        if (!Permission.ReadContacts.isGranted())
        {
            Permission.ReadContacts.request();
            BusManager.post(new SidebarCloseEvent(sidebarId, true, false));
            return ClickEvent.ItemStarted;
        }

        ILoadedPhoneData data = RxDataManagerImpl.INSTANCE.getPhoneDataCache().getCurrentData();
        Integer id = action.getContactId();
        if (id != null)
        {
            // A placeholder contact carrying only the id is the search key, as the comparator
            // compares by ID alone.
            IPhoneContact dummy = CoreModelCreatorProvider.INSTANCE.get().createPhoneContact(id, -1, null, false, -1, null, null);
            PhoneContactUtilImpl.ContactComparator comparator = new PhoneContactUtilImpl.ContactComparator(PhoneContactUtilImpl.ContactComparator.Type.ID);
            List<IPhoneContact> allContacts = new ArrayList<>(data.getContacts()); //copy to avoid side effects during sorting
            // binarySearch needs the list sorted by the same comparator. Example: cached ids 3, 7,
            // 12 and id 7 give pos 1; id 8 gives -3, so nothing is performed. The copy is
            // re-sorted on each call.
            Collections.sort(allContacts, comparator);
            int pos = Collections.binarySearch(allContacts, dummy, comparator);
            if (pos >= 0)
                return performContactAction(defaultAction, context, anchorView, allContacts.get(pos), sidebarId);
        } else
            L2.a("CustomItem ohne id gefunden - label: %s", action.getLabel());
        return ClickEvent.None;
    }

    /**
     * Same resolution as dispatchCustomItemSwipe, but it works on a contact already at hand and
     * also supports Email; unlisted actions return None.
     */
    public static ClickEvent dispatchContactSwipe(ContactSwipeAction swipeAction, Context context, View anchorView, IPhoneContact contact, IDBSidebar sidebar)
    {
        ContactSwipeAction action = swipeAction == null ? sidebar.getContactSwipeAction() : swipeAction;
        switch (action)
        {
            case Nothing:
                return ClickEvent.None;
            case Email:
                return performContactAction(ContactDefaultAction.Email, context, anchorView, contact, sidebar.getId());
            case ShowContact:
                return performContactAction(ContactDefaultAction.ShowContact, context, anchorView, contact, sidebar.getId());
            case CallPrmiary:
                return performContactAction(ContactDefaultAction.Call, context, anchorView, contact, sidebar.getId());
            case WritePrimary:
                return performContactAction(ContactDefaultAction.SMS, context, anchorView, contact, sidebar.getId());
            case DialogSimple:
                return performContactAction(ContactDefaultAction.DialogSimple, context, anchorView, contact, sidebar.getId());
        }
        return ClickEvent.None;
    }

    public static ClickEvent performContactAction(ContactDefaultAction action, Context context, View anchorView, IPhoneContact contact, long sidebarId)
    {
        // A null action means the sidebar's own default contact action, read from the cached DB
        // data by sidebarId.
        if (action == null)
        {
            IDBSidebar sidebar = RxDBDataManagerImpl.INSTANCE.getCachedData().getSidebar(sidebarId);
            action = sidebar.getContactDefaultAction();
        }
        switch (action)
        {
            case ShowContact:
                openContactLookup(context, contact.getLookupKey());
                BusManager.post(new SidebarCloseEvent(sidebarId, true, false));
                BusManager.post(new ActionWithPermissionsEvent(true));
                PhoneUtilImpl.INSTANCE.onContactActionPerformed();
                return ClickEvent.ItemStarted;
            // Call, SMS and Email report ItemStarted even when performActionOnContact only shows a
            // number chooser or does nothing because the contact has no email.
            case Call:
            case SMS:
            case Email:
                performActionOnContact(action, context, anchorView, contact, sidebarId);
                return ClickEvent.ItemStarted;
            case DialogSimple:
                try
                {
                    IPhoneNumber primaryNumber = contact.getPrimaryNumber();
                    // The WhatsApp entry comes from the primary number only; without one it is
                    // null and passed on as such.
                    final IWhatsAppContact whatsAppContact = primaryNumber != null ? primaryNumber.getWhatsAppContact() : null;
                    final PopupShortcutMenuAlwaysOnTop popupShortcutMenuAlwaysOnTop = new PopupShortcutMenuAlwaysOnTop(context, anchorView);
                    // buildContactMenu receives a callback that closes this popup without
                    // animation.
                    final List<PopupShortcutMenuAlwaysOnTop.Data> menuItems = PopupUtil.buildContactMenu(sidebarId, contact, anchorView, () -> popupShortcutMenuAlwaysOnTop.dismiss());
                    // Selections dismiss the popup with animation before the action runs;
                    // data.getItemId() carries the string resource id that onMenuItemSelected
                    // switches on.
                    final PopupShortcutMenuAlwaysOnTop.ItemClickListener clickListener = (data, v, pos) -> {
                        popupShortcutMenuAlwaysOnTop.animateDismiss();
                        onMenuItemSelected(data.getItemId(), context, v, contact, sidebarId, whatsAppContact);
                    };
                    PopupShortcutMenuAlwaysOnTop.Adapter adapter = new PopupShortcutMenuAlwaysOnTop.Adapter(context, menuItems, clickListener);
                    popupShortcutMenuAlwaysOnTop.setAdapter(adapter);
                    // List clicks go through the same listener, looking the item up by position,
                    // so both click paths behave the same.
                    popupShortcutMenuAlwaysOnTop.setOnItemClickListener((parent, v, position, id) -> clickListener.onItemClicked(menuItems.get(position), v, position));
                    popupShortcutMenuAlwaysOnTop.show();
                } catch (WindowManager.BadTokenException e)
                {
                    // Thrown when the popup's window cannot be added; it is logged and PopupOpened
                    // is still returned.
                    L2.a(e);
                }
                return ClickEvent.PopupOpened;
        }
        return ClickEvent.None;
    }

    /**
     * Menu ids are string resource ids; an id matching none of them runs no action, yet the
     * sidebar is closed after every selection. The contact entry opens the contact directly, so
     * unlike ShowContact in performContactAction no ActionWithPermissionsEvent is posted.
     */
    private static void onMenuItemSelected(int menuId, Context context, View v, IPhoneContact contact, long sidebarId, IWhatsAppContact whatsAppContact)
    {
        switch (menuId)
        {
            case R.string.menu_contact:
                openContactLookup(context, contact.getLookupKey());
                PhoneUtilImpl.INSTANCE.onContactActionPerformed();
                break;
            case R.string.menu_sms_short:
                performActionOnContact(ContactDefaultAction.SMS, context, v, contact, sidebarId);
                break;
            case R.string.menu_call_short:
                performActionOnContact(ContactDefaultAction.Call, context, v, contact, sidebarId);
                break;
            case R.string.menu_email:
                performActionOnContact(ContactDefaultAction.Email, context, v, contact, sidebarId);
                break;
            case R.string.menu_whatsapp_short:
                // whatsAppContact is the value performContactAction resolved, null when the
                // contact had no primary number.
                PhoneContactUtilImpl.INSTANCE.openWhatsApp(context, whatsAppContact);
                break;
        }
        BusManager.post(new SidebarCloseEvent(sidebarId, true, false));
    }

    /**
     * Email uses only the first address and, with none, does nothing and leaves the sidebar open.
     * For other actions a missing phone number or primary number shows a chooser of all numbers,
     * otherwise the primary number is used directly; any action other than Call is sent as SMS.
     */
    private static void performActionOnContact(ContactDefaultAction action, Context context, View anchorView, IPhoneContact contact, long sidebarId)
    {
        if (action == ContactDefaultAction.Email)
        {
            if (contact.getEmails().size() > 0)
            {
                sendEmail(context, contact.getEmails().get(0));
                BusManager.post(new SidebarCloseEvent(sidebarId, true, false));
                PhoneUtilImpl.INSTANCE.onContactActionPerformed();
            }
        } else if (!contact.hasPhoneNumber() || !contact.hasPrimaryNumber())
        {
            // no usable primary number => let the user choose one
            try
            {
                PopupMenu p = new PopupMenu(context, anchorView);
                for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
                    p.getMenu().add(0, i, 0, contact.getPhoneNumbers().get(i).getNumber());
                p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        IPhoneNumber nr = contact.getPhoneNumbers().get(item.getItemId());
                        if (action == ContactDefaultAction.Call)
                            callNumber(context, nr.getNumber());
                        else
                            sendSms(context, nr.getNumber());
                        // Closing and reporting happen only once a number is picked; dismissing
                        // the menu leaves the sidebar open.
                        BusManager.post(new SidebarCloseEvent(sidebarId, true, false));
                        PhoneUtilImpl.INSTANCE.onContactActionPerformed();
                        return true;
                    }
                });
                p.show();
            } catch (WindowManager.BadTokenException e)
            {
                // Only logged, so the chooser is not shown and no action follows.
                L2.a(e);
            }
        } else
        {
            if (action == ContactDefaultAction.Call)
                callNumber(context, contact.getPrimaryNumber().getNumber());
            else
                sendSms(context, contact.getPrimaryNumber().getNumber());
            BusManager.post(new SidebarCloseEvent(sidebarId, true, false));
            PhoneUtilImpl.INSTANCE.onContactActionPerformed();
        }
    }
}
