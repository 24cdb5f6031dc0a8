/*
 * Loads the device's contacts from the Android contacts provider, merges their data rows into one
 * IPhoneContact per contact id and links each phone number to a matching WhatsApp raw contact.
 * loadPhoneContacts checks the ReadContacts permission and calls loadAllContacts, which counts the
 * Data rows, reads them in pages of 200 through queryContactData and addContactsFromCursor, and
 * then sorts the result by name. It then reads the WhatsApp raw contacts with
 * loadWhatsAppContacts, sorts them by id and binary-searches them with each number's JID.
 * ContactComparator supplies the id, name and lookup-key orders, and id lookups need a list sorted
 * by id. Icon packs become app items whose info is loaded and then sorted, as three separate steps
 * on a shared Pair.
 */
package com.michaelflisar.everywherelauncher.data.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider
import com.michaelflisar.everywherelauncher.data.providers.IPhoneContactUtil
import com.michaelflisar.everywherelauncher.data.providers.IconPacksProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import kotlin.math.ceil

object PhoneContactUtilImpl : IPhoneContactUtil {

    /**
     * Orders contacts by the chosen key: name and lookup key compare case-insensitively with a
     * null value treated as "", while ID compares the numeric ids.
     */
    class ContactComparator(private val type: Type) : Comparator<IPhoneContact> {

        enum class Type {
            ID,
            Name,
            LookupKey
        }

        override fun compare(o1: IPhoneContact, o2: IPhoneContact): Int {
            return when (type) {
                Type.Name -> (o1.getName() ?: "").compareTo(o2.getName() ?: "", ignoreCase = true)
                Type.LookupKey -> (o1.key ?: "").compareTo(o2.key ?: "", ignoreCase = true)
                else -> {
                    val id1 = o1.id
                    val id2 = o2.id
                    when {
                        id1 < id2 -> -1
                        id1 == id2 -> 0
                        else -> 1
                    }
                }
            }
        }
    }

    /**
     * Builds a probe contact carrying only the id and binary-searches for it, so the list must
     * already be sorted by the same comparator; a negative search index means not found and gives
     * null.
     */
    private fun findContact(id: Int, list: List<IPhoneContact>, comparator: Comparator<IPhoneContact>): IPhoneContact? {
        val c = CoreModelCreatorProvider.instance.createPhoneContact(id, ArrayList(), null, false, -1, null, null)
        val index = list.binarySearch(c, comparator)
        return if (index >= 0) list[index] else null
    }

    fun createIdComparator(): Comparator<IPhoneContact> {
        return ContactComparator(ContactComparator.Type.ID)
    }

    /**
     * A caller-supplied list is assumed to be sorted by id already; only the fallback list is
     * sorted here.
     */
    override fun getContactById(id: Int, list: List<IPhoneContact>?): IPhoneContact? {
        val comparator: Comparator<IPhoneContact> = createIdComparator()
        // Without a list, this blocks the calling thread until observePhoneData(true) emits, then
        // copies all contacts and sorts the copy by id. The copy is needed because loadAllContacts
        // leaves contacts sorted by name.
        val list = list ?: ArrayList(RxDataManagerProvider.instance.observePhoneData(true).blockingFirst().getAllContacts()).apply { Collections.sort(this, comparator) }
        return findContact(id, list, comparator)
    }

    /**
     * A null contact does nothing; otherwise the contact's status value is used as the row id in a
     * contacts data URI and must not be null.
     */
    override fun openWhatsAppContact(context: Context, contact: IWhatsAppContact?) {
        if (contact == null) return
        val uri = Uri.parse("content://com.android.contacts/data/${contact.status!!}")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // NEW_TASK lets the activity be started from a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        AppUtilProvider.appUtil.startActivitySafely(intent)
    }

    /**
     * True only when the URI's photo sub-directory returns a row with a positive PHOTO_ID or a
     * non-null PHOTO_URI. A null URI, a missing permission, a null cursor or an empty result all
     * give false.
     */
    override fun isPhoneContactUri(uri: Uri?): Boolean {
        var res = false
        if (uri == null)
            return res
        if (!Permission.ReadContacts.isGranted())
            return res
        Uri.withAppendedPath(uri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)?.let { u ->
            val projection = arrayOf(
                    ContactsContract.Contacts.Photo.PHOTO_ID,
                    ContactsContract.Contacts.Photo.PHOTO_THUMBNAIL_URI,
                    ContactsContract.Contacts.Photo.PHOTO_URI)
            // A null cursor returns the initial false.
            val cursor = AppProvider.app.getContext().contentResolver.query(u, projection, null, null, null) ?: return res
            if (cursor.moveToFirst()) {
                val columnID = cursor.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO_ID)
                val id = cursor.getInt(columnID)
                // For example, PHOTO_ID 0 is not enough on its own, so the PHOTO_URI column is
                // checked next.
                res = id > 0
                if (!res) {
                    val columnName = cursor.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO_URI)
                    val name = cursor.getString(columnName)
                    res = name != null
                }
            }
            cursor.close()
        }
        return res
    }
    // ---------------
    // Impl
    // ---------------

    private fun queryContactData(start: Int?, items: Int?): Cursor? {
        // Queries every Data row kind (phone, email and others) with one shared projection.
        // Phone.NUMBER and Email.ADDRESS name the same generic data column, so the row's mime type
        // decides which meaning the value has.
        val CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.ACCOUNT_TYPE_AND_DATA_SET,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.Data.MIMETYPE,
                RawContacts.ACCOUNT_NAME,
                ContactsContract.CommonDataKinds.Phone.IS_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP,
                RawContacts.SOURCE_ID
        )
        // Paging is appended to the ORDER BY clause. For start 400 and items 200 this gives
        // "<CONTACT_ID> ASC limit 200 offset 400". The ascending contact-id order is what lets
        // addContactsFromCursor keep its list sorted by appending.
        val sort = "$CONTACT_ID ASC" + if (start != null && items != null) " limit $items offset $start" else ""
        return AppProvider.app.getContext().contentResolver.query(
                ContactsContract.Data.CONTENT_URI, projection, null, null, sort)
    }

    /**
     * Returns the _ID of the first Data row whose NUMBER equals the given string exactly, or null.
     * The cursor is closed on both paths.
     */
    private fun findDataIdByNumber(context: Context, number: String): String? {
        val projection: Array<String> = arrayOf(ContactsContract.Data._ID)
        val selection = ContactsContract.CommonDataKinds.Phone.NUMBER + "=?"
        val selectionArgs = arrayOf(number)
        val cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                val dataId = cursor.getString(0)
                cursor.close()
                return dataId
            }
            cursor.close()
        }
        return null
    }

    /**
     * Returns an empty list without the permission, and on a SecurityException returns whatever
     * was collected so far. On success the list ends up sorted by name, not by id.
     */
    private fun loadAllContacts(): ArrayList<IPhoneContact> {
        val permissionGranted = Permission.ReadContacts.isGranted()
        val contacts = ArrayList<IPhoneContact>()
        if (permissionGranted) {
            try {
                var cursor = queryContactData(null, null)
                // This unpaged query is used only for its row count and is closed at once.
                val n = cursor?.run {
                    val n = if (moveToFirst()) count else 0
                    close()
                    n
                } ?: 0
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d("TELEFONKONTAKTE - cursor count = $n")
                }

                // create contacts from data
                val comparator = ContactComparator(ContactComparator.Type.ID)
                val items = 200
                // Page count. For example, n = 450 gives ceil(2.25) = 3 pages: 0/200, 200/200 and
                // 400/50. n = 0 gives no pages.
                val n2 = ceil(n / items.toFloat()).toInt()
                (0 until n2).forEach { i ->
                    val start = i * items
                    // The last page takes the remainder: 450 − 400 = 50. For n = 400 it is 400 −
                    // 200 = 200.
                    val items = if (i < n2 - 1) 200 else n - start
                    // only logged if advanced debugging is enabled
                    val logger = L.b.c { PrefManager.prefs.advancedDebugging() }
                    if (logger != null && logger.b() && Timber.treeCount() > 0) {
                        Timber.d("start = $start | items = $items")
                    }
                    // Each page is a fresh query, and addContactsFromCursor closes it after
                    // reading.
                    cursor = queryContactData(start, items)!!
                    addContactsFromCursor(cursor!!, comparator, contacts)
                }
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d("Kontakte geladen: ${contacts.size}")
                }

                // sort contacts according to name
                Collections.sort(contacts, ContactComparator(ContactComparator.Type.Name))
            } catch (e: SecurityException) {
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d(e)
                }
                return contacts
            }
        }
        return contacts
    }

    /**
     * Returns an empty list if WhatsApp is not installed or the permission is missing.
     */
    private fun loadWhatsAppContacts(): ArrayList<IWhatsAppContact> {

        val contacts: ArrayList<IWhatsAppContact> = ArrayList<IWhatsAppContact>()
        if (!AppUtilImpl.isWhatsAppInstalled) {
            return contacts
        }
        if (Permission.ReadContacts.isGranted()) {
            var cursor: Cursor? = null
            var waid_col: Int
            var username_col: Int
            try {
                // Selects only raw contacts whose account type is the WhatsApp one, ordered by
                // contact id.
                cursor = AppProvider.app.getContext().getContentResolver().query(
                    RawContacts.CONTENT_URI
                    , null, RawContacts.ACCOUNT_TYPE + "='com.whatsapp'"
                    , null
                    , RawContacts.CONTACT_ID + " ASC"
                )
                cursor?.run {
                    // SYNC1 is read as the WhatsApp id and is also used as the number for the Data
                    // lookup.
                    waid_col = getColumnIndex(RawContacts.SYNC1)
                    username_col = getColumnIndex(RawContacts.DISPLAY_NAME_PRIMARY)
                    while (moveToNext()) {
                        val waId = getString(waid_col)
                        val userName = getString(username_col)
                        // Runs one extra Data query per WhatsApp raw contact to attach the
                        // matching data row id, or null when none matches.
                        val dataId = findDataIdByNumber(AppProvider.app.getContext(), waId)
                        contacts.add(
                            CoreModelCreatorProvider.instance.createWhatsAppContact(waId, userName, dataId)
                        )
                    }
                }

            } catch (sqLiteException: SQLException) {
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d(sqLiteException)
                }
            } finally {
                cursor?.close()
            }
        }
        return contacts
    }

    /**
     * Each Data row is one detail of a contact. Rows sharing a CONTACT_ID are merged into one
     * contact in the list, and the list stays sorted by id. Column indices are resolved once,
     * before the loop.
     */
    private fun addContactsFromCursor(cursor: Cursor, comparator: ContactComparator, list: ArrayList<IPhoneContact>) {
        val column_index_obj = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
        val column_index_number = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
        val column_index_email = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
        val column_index_lookup = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)
        val column_index_photo_id = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID)
        val column_index_sourceId = cursor.getColumnIndex(RawContacts.SOURCE_ID)

        val column_index_displayname = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        val column_index_type = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)
        val column_index_label = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)
        val column_index_mimeType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
        val column_index_accountName = cursor.getColumnIndex(RawContacts.ACCOUNT_NAME)
        val column_index_accountType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.ACCOUNT_TYPE_AND_DATA_SET)
        val column_index_isPrimary = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY)

        val column_index_updated = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP)
        val column_index_rawContactId = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)
        // A fresh cursor starts before the first row, so moveToNext also reads the first row.
        while (cursor.moveToNext()) {
            val contactObjId = cursor.getInt(column_index_obj)
            val sourceId = cursor.getInt(column_index_sourceId)
            val contactNumber = cursor.getString(column_index_number)
            val contactEmail = cursor.getString(column_index_email)
            val contactLookup = cursor.getString(column_index_lookup)
            val contactPhoto = cursor.getInt(column_index_photo_id)
            val rawContactId = cursor.getLong(column_index_rawContactId)

            val contactType = cursor.getInt(column_index_type)
            val contactLabel = cursor.getString(column_index_label)
            val contactMimeType = cursor.getString(column_index_mimeType)
            val contactAccountName = cursor.getString(column_index_accountName)
            val contactAccountType = cursor.getString(column_index_accountType)
            val contactIsPrimary = cursor.getInt(column_index_isPrimary)

            // Kontakt erstellen
            val contactUpdated = cursor.getLong(column_index_updated)
            val hasPhoto = contactPhoto > 0
            var contact: IPhoneContact = CoreModelCreatorProvider.instance.createPhoneContact(
                contactObjId,
                ArrayList(),
                contactLookup,
                hasPhoto,
                contactUpdated,
                null
            )
            // The binary search is valid because rows arrive in ascending contact-id order and new
            // contacts are appended at the end. The display name is set only from a contact's
            // first row.
            val index = Collections.binarySearch(list, contact, comparator)
            if (index < 0) {
                contact.setName(cursor.getString(column_index_displayname))
                list.add(contact)
            } else {
                contact = list[index]
            }
            // Raw-contact data is added for every row, so it is also passed again for further rows
            // of the same raw contact.
            contact.addRawContactData(
                CoreModelCreatorProvider.instance.createRawContactData(
                    rawContactId,
                    sourceId,
                    contactAccountType
                )
            )

            // Only phone rows add a number. getTypeLabel returns the custom label text for the
            // custom type and a localized type name otherwise.
            if (contactMimeType == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                val label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                    AppProvider.app.getContext().getResources(),
                    contactType,
                    contactLabel
                ) as String
                contact.addPhoneNumber(label, contactNumber, contactIsPrimary)
            }
            // Only email rows with a non-empty address add an email. Other mime types contribute
            // only raw-contact data.
            if (contactMimeType == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                if (contactEmail != null && contactEmail.length > 0) {
                    contact.addEmail(contactEmail)
                }
            }
        }
        // The cursor is closed here, so callers must not reuse it.
        cursor.close()
    }

    /**
     * Creates one app item per icon pack from its package name and stores the pack label as the
     * activity class name. The Pair keeps the pack map and the item list together for
     * loadIconPacks and sortIconPacks.
     */
    fun buildIconPackData(): Pair<HashMap<String, IIconPack>, ArrayList<IPhoneAppItem>> {
        val iconPacks = IconPacksProvider.instance.getIconPacks()
        val iconPackApps = ArrayList<IPhoneAppItem>()
        for (pack in iconPacks.values) {
            val item = CoreModelCreatorProvider.instance.createPhoneAppItem(pack.packageName)!!
            item.setActivityClassName(pack.iconPackLabel!!)
            iconPackApps.add(item)
        }
        return Pair(iconPacks, iconPackApps)
    }

    fun loadIconPacks(data: Pair<HashMap<String, IIconPack>, ArrayList<IPhoneAppItem>>): Single<Pair<HashMap<String, IIconPack>, ArrayList<IPhoneAppItem>>> {
        // Runs every item's loadInfo Single, possibly concurrently, and waits for all of them to
        // finish. The collected results are dropped and the same pair is emitted; any error fails
        // the Single.
        return Observable.fromIterable(data.second)
            .flatMapSingle { it.loadInfo() }
            .toList()
            .map { data }
    }

    fun sortIconPacks(data: Pair<HashMap<String, IIconPack>, ArrayList<IPhoneAppItem>>): Single<Pair<HashMap<String, IIconPack>, ArrayList<IPhoneAppItem>>> {
        // Sorts the item list in place by name, case-insensitively. getName is asserted non-null,
        // so every name must be set before this runs.
        return Single.just(data)
            .map {
                it.second.sortWith(Comparator { o1, o2 -> o1.getName()!!.compareTo(o2.getName()!!, ignoreCase = true) })
                it
            }
    }

    /**
     * Returns the name-sorted contacts with WhatsApp contacts linked to their numbers, or an empty
     * list without the permission.
     */
    fun loadPhoneContacts(): ArrayList<IPhoneContact> {
        val permissionGranted = Permission.ReadContacts.isGranted()
        val contacts: ArrayList<IPhoneContact> = ArrayList<IPhoneContact>()
        if (permissionGranted) {
            contacts.addAll(loadAllContacts())

            // link phone numbers to their WhatsApp contacts
            val waContacts = loadWhatsAppContacts()
            // The WhatsApp contacts are sorted by id so the same id comparator can binary-search
            // them below.
            Collections.sort(
                waContacts,
                Comparator { o1: IWhatsAppContact, o2: IWhatsAppContact -> o1.id.compareTo(o2.id) })
            val comparator = Comparator { o1: IWhatsAppContact, o2: IWhatsAppContact -> o1.id.compareTo(o2.id) }
            for (idx in contacts.indices) {
                val c = contacts[idx]
                for (number in c.getPhoneNumbers()) {
                    // A number with no WhatsApp JID, where the function returns null, is skipped.
                    val id = PhoneNumberUtilImpl.toWhatsAppJid(number)
                    if (id != null) {
                        val index = Collections.binarySearch(
                            waContacts,
                            CoreModelCreatorProvider.instance.createWhatsAppContact(
                                id,
                                null,
                                null
                            ),
                            comparator
                        )
                        if (index >= 0) {
                            val waContact = waContacts[index]
                            // A matching WhatsApp contact is attached to the number. Numbers
                            // without a match keep their current value.
                            number.whatsAppContact = waContact
                        }
                    }
                }
            }
        }
        return contacts
    }
}
