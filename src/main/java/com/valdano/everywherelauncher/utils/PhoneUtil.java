/*
 * Turns taps on sidebar contact entries into phone actions and loads phone and WhatsApp contacts
 * from the Android contacts provider. A click first maps the sidebar's configured swipe action to
 * a ContactDefaultAction, then performContactAction either starts an intent (view, call, SMS,
 * email) or opens a popup whose selection is routed back through onPopupItemSelected into
 * executeContactAction. Custom items carry only a contact ID, so they are resolved against the
 * loaded phone data before reaching the same path. Loading pages through all Data rows sorted by
 * contact ID, merges rows into one PhoneContact per contact, and finally re-sorts the result by
 * name.
 */
package com.valdano.everywherelauncher.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.PermissionsActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.ActionWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.SidebarCloseEvent;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.classes.PhoneNumber;
import com.valdano.everywherelauncher.classes.WhatsAppContact;
import com.valdano.everywherelauncher.core.enums.ClickEvent;
import com.valdano.everywherelauncher.core.enums.ContactDefaultAction;
import com.valdano.everywherelauncher.core.enums.ContactSwipeAction;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.popup.PopupShortcutMenuAlwaysOnTop;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.michaelflisar.lumberjack.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneUtil extends BasePhoneUtil
{
    /**
     * Orders PhoneContact objects by one key chosen at construction; it is also used with
     * Collections.binarySearch, so a list must be sorted with the same comparator instance type
     * before it is searched.
     */
    public static class ContactComparator implements Comparator
    {
        public enum Type
        {
            ID,
            Name,
            LookupKey
        }

        private Type type;

        public ContactComparator(Type type)
        {
            this.type = type;
        }

        /**
         * Name and LookupKey compare case-insensitively and treat a null value as an empty string,
         * so null names sort before all non-empty ones. Any other type, including ID, compares
         * getSortOrder values as longs.
         */
        @Override
        public int compare(final Object o1, final Object o2)
        {
            final PhoneContact contact1 = (PhoneContact) o1;
            final PhoneContact contact2 = (PhoneContact) o2;

            if (type == Type.Name)
            {
                final String name1 = contact1.getIconName() != null ? contact1.getIconName() : "";
                final String name2 = contact2.getIconName() != null ? contact2.getIconName() : "";
                return name1.compareToIgnoreCase(name2);
            }
            else if (type == Type.LookupKey)
            {
                final String key1 = contact1.imageKey != null ? contact1.imageKey : "";
                final String key2 = contact2.imageKey != null ? contact2.imageKey : "";
                return key1.compareToIgnoreCase(key2);
            }
            return Long.valueOf(contact1.getSortOrder()).compareTo(Long.valueOf(contact2.getSortOrder()));
        }
    }

    // -------------------
    // Aufrufen aus View
    // -------------------

    public static ClickEvent onContactClick(final Context context, final View view, final PhoneContact contact, final Sidebar sidebar)
    {
        ClickEvent event = ClickEvent.None;

        final ContactSwipeAction swipe = SidebarEntrySpec.contactSwipeAction(sidebar);

        switch (swipe)
        {
            case Nothing:
                event = ClickEvent.None;
                break;
            case ShowContact:
                event = performContactAction(ContactDefaultAction.ShowContact, context, view, contact, sidebar);
                break;
            case CallPrmiary:
                event = performContactAction(ContactDefaultAction.Call, context, view, contact, sidebar);
                break;
            case WritePrimary:
                event = performContactAction(ContactDefaultAction.SMS, context, view, contact, sidebar);
                break;
            case DialogSimple:
                event = performContactAction(ContactDefaultAction.DialogSimple, context, view, contact, sidebar);
                break;
            case Email:
                event = performContactAction(ContactDefaultAction.Email, context, view, contact, sidebar);
                break;
        }
        return event;
    }

    /**
     * Same mapping as onContactClick but for custom items, and without an Email case, so an Email
     * swipe setting yields ClickEvent.None here.
     */
    public static ClickEvent onCustomItemClick(final Context context, final View view, final CustomItem item, final Sidebar sidebar)
    {
        ClickEvent event = ClickEvent.None;

        final ContactSwipeAction swipe = SidebarEntrySpec.contactSwipeAction(sidebar);

        switch (swipe)
        {
            case Nothing:
                event = ClickEvent.None;
                break;
            case ShowContact:
                event = performCustomItemAction(ContactDefaultAction.ShowContact, context, view, item, sidebar);
                break;
            case CallPrmiary:
                event = performCustomItemAction(ContactDefaultAction.Call, context, view, item, sidebar);
                break;
            case WritePrimary:
                event = performCustomItemAction(ContactDefaultAction.SMS, context, view, item, sidebar);
                break;
            case DialogSimple:
                event = performCustomItemAction(ContactDefaultAction.DialogSimple, context, view, item, sidebar);
                break;
        }
        return event;
    }

    /**
     * Returns ItemStarted for actions that start an intent and PopupOpened for the dialog. A null
     * action falls back to the sidebar's configured default action.
     */
    public static ClickEvent performContactAction(final ContactDefaultAction action, final Context context, final View view, final PhoneContact contact, final Sidebar sidebar)
    {
        final ContactDefaultAction actionToUse = action != null ? action : SidebarEntrySpec.contactDefaultAction(sidebar);

        ClickEvent event = ClickEvent.None;

        switch(actionToUse)
        {
            // contact.imageKey is used as the lookup key for the contacts lookup URI in
            // showContactDetails.
            case ShowContact:
                showContactDetails(context, contact.imageKey);
                BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getRowId(), true, false));
                BusManager.post(new ActionWithPermissionsEvent());
                AppUtil.showUnlockScreen();
                event = ClickEvent.ItemStarted;
                break;

            case SMS:
            case Call:
                executeContactAction(actionToUse, context, view, contact, sidebar);
                event = ClickEvent.ItemStarted;
                break;

            // ItemStarted is returned even if the contact has no email alias, in which case
            // executeContactAction does nothing.
            case Email:
                executeContactAction(actionToUse, context, view, contact, sidebar);
                event = ClickEvent.ItemStarted;
                break;

            // Builds an always-on-top popup menu for the contact; the WhatsApp entry needs the
            // WhatsAppContact linked to the primary number, which is null when there is no primary
            // number.
            case DialogSimple:
                try
                {
                    final PhoneNumber primaryPhoneNumber = contact.getPrimaryPhoneNumber();
                    final WhatsAppContact whatsAppContact = primaryPhoneNumber != null ? primaryPhoneNumber.whatsAppContact : null;
                    final PopupShortcutMenuAlwaysOnTop menuBox = new PopupShortcutMenuAlwaysOnTop(context, view);
                    final List<PopupShortcutMenuAlwaysOnTop.IData> items = PopupUtil.getContactItems(sidebar, contact, view, () -> dismissPopup(menuBox));
                    final PopupShortcutMenuAlwaysOnTop.ItemClickListener clickListener = (data, v, pos) ->
                            onPopupItemSelected(menuBox, context, contact, sidebar, whatsAppContact, data, v);
                    final PopupShortcutMenuAlwaysOnTop.Adapter adapter = new PopupShortcutMenuAlwaysOnTop.Adapter(
                            context,
                            items,
                            clickListener);
                    menuBox.setAdapter(adapter);
                    // Item clicks on the popup are forwarded through dispatchItemClick to the same
                    // listener the adapter uses, so both routes end in onPopupItemSelected.
                    menuBox.setOnItemClickListener((parent, v, pos, id) -> dispatchItemClick(items, clickListener, v, pos));
                    menuBox.show();
                }
                catch (WindowManager.BadTokenException e)
                {
                    L.b(e);
                }
                event = ClickEvent.PopupOpened;
                break;
        }

        return event;
    }

    /**
     * Resolves a custom item's stored contact ID to a loaded PhoneContact and runs
     * performContactAction on it; returns None when the ID is missing or not found.
     */
    public static ClickEvent performCustomItemAction(final ContactDefaultAction action, final Context context, final View view, final CustomItem item, final Sidebar sidebar)
    {
        ClickEvent event = ClickEvent.None;

        // Without READ_CONTACTS the permission screen is started and the sidebar closed instead,
        // and ItemStarted is reported.
        if (!PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS))
        {
            PermissionsActivity.start(context, 90);
            BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getRowId(), true, false));
            event = ClickEvent.ItemStarted;
        }
        else
        {
            final LoadedPhoneData phoneData = RxDataManager.getPhoneData();
            final Integer contactID = item.getData3();
            if (contactID != null)
            {
                // A probe contact carrying only the ID is built for the binary search; the other
                // constructor values do not take part in ID comparison.
                final PhoneContact contact = new PhoneContact(contactID, -1, null, false);
                final ContactComparator comparator = new ContactComparator(ContactComparator.Type.ID);
                // The contacts are copied so that sorting by ID does not reorder
                // phoneData.contacts itself; a null contact list leaves the copy empty and the
                // search fails.
                final List<PhoneContact> list = new ArrayList<>();
                if (phoneData.contacts != null)
                    list.addAll(phoneData.contacts);
                Collections.sort(list, comparator);
                // A negative index means no loaded contact matches, and the event stays None.
                int index = Collections.binarySearch(list, contact, comparator);
                if (index >= 0)
                {
                    final PhoneContact realContact = list.get(index);
                    event = performContactAction(action, context, view, realContact, sidebar);
                }
            }
            else
                L.a("CustomItem ohne id gefunden - label: %s", item.getLabel());
        }
        return event;
    }

    /**
     * Reads all raw contacts whose account type is com.whatsapp, in contact ID order, and returns
     * them as WhatsAppContact objects; returns an empty list when WhatsApp is not installed.
     */
    public static ArrayList<WhatsAppContact> loadWhatsAppContacts()
    {
        ArrayList<WhatsAppContact> contacts = new ArrayList<>();

        if (AppUtil.isWhatsAppInstalled())
        {
            Cursor cursor = null;
            try
            {
                cursor = MainApp.get().getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts.ACCOUNT_TYPE + "='com.whatsapp'", null, ContactsContract.RawContacts.CONTACT_ID + " ASC");
                if (cursor != null)
                {
                    // For these raw contacts SYNC1 is read as the phone number.
                    final int colNumber = cursor.getColumnIndex(ContactsContract.RawContacts.SYNC1);
                    final int colName = cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY);
                    while (cursor.moveToNext())
                    {
                        final String number = cursor.getString(colNumber);
                        final String name = cursor.getString(colName);
                        final WhatsAppContact contact = new WhatsAppContact(number, name);

                        // One extra query per WhatsApp contact finds the Data row whose phone
                        // number equals this number exactly; the ID of the first match is kept.
                        final Cursor contactCursor = MainApp.get().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                                new String[]{ContactsContract.Data._ID},
                                ContactsContract.CommonDataKinds.Phone.NUMBER + "=?",
                                new String[]{number},
                                null);
                        String contactID = null;
                        if (contactCursor != null)
                        {
                            if (contactCursor.moveToFirst() && !contactCursor.isAfterLast())
                                contactID = contactCursor.getString(0);
                            contactCursor.close();
                        }
                        // statusText stores the Data row ID (or null if no row matched);
                        // openWhatsAppChat builds the chat URI from it.
                        contact.statusText = contactID;
                        contacts.add(contact);
                    }
                }
            }
            catch (SQLException e)
            {
                // Fehler ignorieren, die bisher gefundenen Kontakte werden zurückgegeben
            }
            finally
            {
                // The outer cursor is closed in every case, including after an SQLException, which
                // returns the contacts collected so far.
                if (cursor != null)
                    cursor.close();
            }
        }
        return contacts;
    }


    /**
     * Places the call directly via ACTION_CALL when CALL_PHONE is granted, otherwise starts the
     * permission screen.
     */
    @SuppressLint("MissingPermission")
    public static void callNumber(Context context, String number)
    {
        if (PermissionManager.hasPermission(Manifest.permission.CALL_PHONE))
        {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, which is the
            // case for an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
            BusManager.post(new ActionWithPermissionsEvent());
        }
        else
            PermissionsActivity.start(context, 91);
    }

    /**
     * Merges Data rows from the cursor into contacts, one PhoneContact per contact, adding phone
     * numbers and email addresses to it; closes the cursor when done.
     */
    private static void readContactsInto(Cursor cursor, ContactComparator comparator, ArrayList<PhoneContact> contacts)
    {
        // Email.DATA and Phone.NUMBER, like Email.TYPE and Phone.TYPE, name the same generic data
        // columns, so number and email hold the same value and only mimeType decides how a row is
        // used.
        final int colRawContactID = cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID);
        final int colContactID = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
        final int colLookupKey = cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY);
        final int colPhotoID = cursor.getColumnIndex(ContactsContract.Data.PHOTO_ID);
        final int colName = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME_PRIMARY);
        final int colContactType = cursor.getColumnIndex(ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET);
        final int colEmail = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
        final int colNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        final int colPhoneType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
        final int colLabel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL);
        final int colMimType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
        final int colAccountName = cursor.getColumnIndex(ContactsContract.RawContacts.ACCOUNT_NAME);
        final int colPrimary = cursor.getColumnIndex(ContactsContract.Data.IS_PRIMARY);
        while (cursor.moveToNext())
        {
            final int contactID = cursor.getInt(colContactID);
            final String contactKey = cursor.getString(colLookupKey);
            final int photoID = cursor.getInt(colPhotoID);
            final long dataContactID = cursor.getLong(colRawContactID);
            final String email = cursor.getString(colEmail);
            final String number = cursor.getString(colNumber);
            final int numberType = cursor.getInt(colPhoneType);
            final String label = cursor.getString(colLabel);
            final String mimeType = cursor.getString(colMimType);
            final String accountType = cursor.getString(colContactType);
            final String accountName = cursor.getString(colAccountName);
            final int nrIsPrimary = cursor.getInt(colPrimary);

            // binarySearch needs contacts to stay ordered by the comparator; rows arrive in
            // CONTACT_ID ascending order across pages, and a new contact is appended at the end
            // rather than inserted at the search's insertion point.
            PhoneContact contact = new PhoneContact(contactID, dataContactID, contactKey, photoID > 0);
            int index = Collections.binarySearch(contacts, contact, comparator);
            if (index < 0)
            {
                // The display name is taken only from the first row seen for a contact.
                contact.displayName = cursor.getString(colName);
                contacts.add(contact);
            }
            else
                contact = contacts.get(index);

            if (mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE))
            {
                // getTypeLabel turns the numeric type into a localized label, or uses the custom
                // label for a custom type.
                final String displayName = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(MainApp.get().getResources(), numberType, label);
                contact.phoneNumbers.add(new PhoneNumber(displayName, number, nrIsPrimary));
            }

            if (mimeType.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE))
            {
                // Empty or null email addresses are skipped, so aliases holds only non-empty
                // addresses.
                if (email != null && email.length() > 0)
                    contact.aliases.add(email);
            }
        }
        cursor.close();
    }

    /**
     * Queries all Data rows of every mime type with the projection readContactsInto expects,
     * sorted by CONTACT_ID ascending.
     */
    private static Cursor queryContactData(Integer start, Integer items)
    {
        String[] projection = new String[]{
                // Contact
                ContactsContract.Data.RAW_CONTACT_ID,
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Data.PHOTO_ID,
                ContactsContract.Data.DISPLAY_NAME_PRIMARY,
                // Account info
                ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET,
                // Contact data
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LABEL,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.RawContacts.ACCOUNT_NAME,
                ContactsContract.Data.IS_PRIMARY
        };

        final Context context = MainApp.get();
        final ContentResolver contentResolver = context.getContentResolver();
        // Paging is done by appending limit and offset to the sort order string, and only when
        // both start and items are given; for example start 400 and items 50 give "contact_id ASC
        // limit 50 offset 400" with the column name taken from ContactsContract.
        final String sortOrder = new StringBuilder(ContactsContract.Data.CONTACT_ID + " ASC")
                .append(start != null && items != null ? " limit " + items + " offset " + start : "").toString();

        return contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, null, null, sortOrder);
    }


    // ------
    // Laden
    // ------

    public static boolean hasPhoto(Uri data)
    {
        boolean hasPhoto = false;

        if (data != null)
        {
            Uri contactPhotoUri = Uri.withAppendedPath(data, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            Cursor cur;

            if (contactPhotoUri != null)
            {
                final Context context = MainApp.get();
                final ContentResolver contentResolver = context.getContentResolver();
                cur = contentResolver.query(data,
                        new String[]{ContactsContract.Contacts.PHOTO_ID, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, ContactsContract.Contacts.PHOTO_URI},
                        null, null, null);
                if (cur.moveToFirst())
                {
                    int idIndex = cur.getColumnIndex(ContactsContract.Contacts.PHOTO_ID);
                    hasPhoto = cur.getInt(idIndex) > 0;
                    if (!hasPhoto)
                    {
                        int uriIndex = cur.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
                        hasPhoto = cur.getString(uriIndex) != null;
                    }
                }
                cur.close();
            }
        }
        return hasPhoto;
    }

    /**
     * Loads all phone contacts in two passes: one to count the Data rows, then paged reads of 200
     * rows each merged into PhoneContact objects, finally sorted by name.
     */
    public static ArrayList<PhoneContact> loadContacts()
    {
        ArrayList<PhoneContact> contacts = new ArrayList<PhoneContact>();
        try
        {
            // Erster Lauf, um die Anzahl an Datensätzen zu bestimmen

            int number = 0;
            Cursor cursor = queryContactData(null, null);

            if (cursor != null)
            {
                if (cursor.moveToFirst())
                {
                    // If the query returns no rows moveToFirst fails, number stays 0 and no page
                    // is read.
                    number = cursor.getCount();
                }
                cursor.close();
            }

            L.a("TELEFONKONTAKTE - cursor count = %d", number);

            // Zweiter Lauf, mit dem die Kontakte geladen werden

            ContactComparator comparator = new ContactComparator(ContactComparator.Type.ID);

            final int itemsPerPage = 200;
            // For example 450 rows give ceil(2.25) = 3 pages.
            final int nrOfPages = (int) Math.ceil((float)number / (float)itemsPerPage);
            for (int i = 0; i < nrOfPages; i++)
            {
                // offset ist i * itemsPerPage
                // items hängt davon ab, ob es die letzte Seite ist => dann der Rest
                // ansonsten immer items per page
                final int start = i * itemsPerPage;
                // The last page takes the remainder: with 450 rows the pages are start 0, 200 and
                // 400 with 200, 200 and 50 items.
                final int items =  (i < nrOfPages - 1) ? itemsPerPage : (number - start);
                L.a(MainApp.getPrefs().advancedDebugging()).a(3, "start = %d | items = %d", start, items);
                cursor = queryContactData(start, items);
                readContactsInto(cursor, comparator, contacts);
            }

            L.a("Kontakte geladen: %d", contacts.size());

            // The ID ordering was only needed while merging rows; the returned list is ordered by
            // name.
            comparator = new ContactComparator(ContactComparator.Type.Name);
            Collections.sort(contacts, comparator);
        }
        catch (SecurityException exc)
        {
            // ohne Berechtigung bleibt die Liste leer
        }
        return contacts;
    }

    // -------------------------------------------------
    // Verschiedene Möglichkeiten eines Kontakt-Handlings
    // -------------------------------------------------

    public static void sendSms(Context context, String number)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("sms:" + number));
        context.startActivity(intent);
    }

    /**
     * Email uses the first alias and does nothing when there is none. Call and SMS use the primary
     * number directly when it exists; otherwise a popup lists all numbers for the user to choose.
     * Each path that starts an intent then closes the sidebar and shows the unlock screen.
     */
    private static void executeContactAction(final ContactDefaultAction action, final Context context, final View view, final PhoneContact contact, final Sidebar sidebar)
    {
        if (action == ContactDefaultAction.Email)
        {
            if (contact.aliases.size() > 0)
            {
                sendEmail(context, contact.aliases.get(0));
                BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getRowId(), true, false));
                AppUtil.showUnlockScreen();
            }
        }
        else
        {
            if (!contact.hasPhoneNumbers() || contact.getPrimaryPhoneNumber() == null)
            {
                try
                {
                    PopupMenu menu = new PopupMenu(context, view);
                    for (int i = 0; i < contact.phoneNumbers.size(); i++)
                    {
                        // The menu item ID is the index into phoneNumbers, so the click handler
                        // can fetch the chosen number back.
                        menu.getMenu().add(0, i, 0, contact.phoneNumbers.get(i).number);
                    }
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                    {
                        public boolean onMenuItemClick(MenuItem item)
                        {
                            final PhoneNumber number = contact.phoneNumbers.get(item.getItemId());
                            if (action == ContactDefaultAction.Call)
                                callNumber(context, number.number);
                            else
                                sendSms(context, number.number);
                            BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getRowId(), true, false));
                            AppUtil.showUnlockScreen();
                            return true;
                        }
                    });
                    menu.show();
                }
                catch (WindowManager.BadTokenException e)
                {
                    L.b(e);
                }
            }
            else
            {
                if (action == ContactDefaultAction.Call)
                    callNumber(context, contact.getPrimaryPhoneNumber().number);
                else
                    sendSms(context, contact.getPrimaryPhoneNumber().number);
                BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getRowId(), true, false));
                AppUtil.showUnlockScreen();
            }
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, while the address
     * travels in EXTRA_EMAIL.
     */
    public static void sendEmail(Context context, String email)
    {
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_email)));
    }

    /**
     * Opens the system contact view for the given lookup key.
     */
    private static void showContactDetails(Context context, String lookup)
    {
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookup));
        context.startActivity(shortcutIntent);
    }

    // ---------------------------------
    // HELPER COMPLEX
    // ---------------------------------

    static final void dismissPopup(PopupShortcutMenuAlwaysOnTop menuBox)
    {
        menuBox.dismiss();
    }

    /**
     * Handles a popup entry by its string resource ID after starting the dismiss animation. Call,
     * SMS and Email go through executeContactAction, which may post its own close event. The close
     * event at the end is posted for every entry, including IDs without a case.
     */
    static final void onPopupItemSelected(final PopupShortcutMenuAlwaysOnTop menuBox, final Context context, final PhoneContact contact, final Sidebar sidebar, WhatsAppContact whatsAppContact, PopupShortcutMenuAlwaysOnTop.Data data, View view)
    {
        menuBox.dismissAnimated();
        switch (data.getId())
        {
            case R.string.menu_call_short:
                executeContactAction(ContactDefaultAction.Call, context, view, contact, sidebar);
                break;
            case R.string.menu_sms_short:
                executeContactAction(ContactDefaultAction.SMS, context, view, contact, sidebar);
                break;
            case R.string.menu_contact:
                showContactDetails(context, contact.imageKey);
                AppUtil.showUnlockScreen();
                break;
            case R.string.menu_email:
                executeContactAction(ContactDefaultAction.Email, context, view, contact, sidebar);
                break;
            case R.string.menu_whatsapp_short:
                openWhatsAppChat(context, whatsAppContact);
                break;
        }
        BusManager.post(new SidebarCloseEvent(sidebar, sidebar.getRowId(), true, false));
    }

    /**
     * Casts the entry at pos to Data and hands it to the listener, so items must hold Data
     * instances.
     */
    static final void dispatchItemClick(List<PopupShortcutMenuAlwaysOnTop.IData> items, PopupShortcutMenuAlwaysOnTop.ItemClickListener clickListener, View v, int pos)
    {
        final PopupShortcutMenuAlwaysOnTop.Data data = (PopupShortcutMenuAlwaysOnTop.Data) items.get(pos);
        clickListener.onItemClick(data, v, pos);
    }

    /**
     * Opens the contact Data row stored in statusText by loadWhatsAppContacts. Returns false for a
     * null contact or when no activity can handle the URI; the resolveActivity check avoids
     * starting an intent that nothing can handle.
     */
    public static boolean openWhatsAppChat(Context context, WhatsAppContact whatsAppContact)
    {
        boolean success = false;
        if (whatsAppContact != null)
        {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("content://com.android.contacts/data/" + whatsAppContact.statusText));
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (sendIntent.resolveActivity(context.getPackageManager()) != null)
            {
                context.startActivity(sendIntent);
                success = true;
            }
        }
        return success;
    }

}
