/*
 * Represents one device contact that is built up after construction by adding raw contact entries,
 * phone numbers and emails, and exposes it through IPhoneContact with many interface members fixed
 * to null, empty or constant values. The name is kept apart from the title: setName feeds getName,
 * label and key2, while getTitle returns whatever setTitle stored. A stable id is derived lazily
 * from the contact id, raw entries and photo uri and cached in uniqueId, which is also what
 * isChecked tests. Parceling keeps only the constructor values, so name, title, numbers, emails
 * and parent fields are absent from a recreated contact.
 */
package com.michaelflisar.everywherelauncher.core.models.contacts

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.ContactsContract
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber
import com.michaelflisar.everywherelauncher.core.models.IRawContactData
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.core.models.utils.IDGeneratorImpl

class PhoneContact(
    override val contactId: Int,
    val rawDatas: ArrayList<IRawContactData>,
    override val photoUri: String?,
    private val local: Boolean,
    val lastModified: Long,
    private var whatsAppContact: IWhatsAppContact?,
    private var uniqueId: Long?
) : IPhoneContact {

    private var contactName: String? = null
    fun getDisplayName(): String? = contactName
    override fun getName(): String? = contactName
    override val lastIndexOfElement: Long
        get() = lastModified
    override fun setName(name: String) {
        contactName = name
    }

    override val id: Long
        get() = contactId.toLong()
    /**
     * Key, text, positions and path ignore writes and always read back null or empty.
     */
    override var key: String?
        get() = null
        set(value) {}
    override fun getText(): String = ""
    override fun setText(value: String?) {}

    override val subtitle: String? = null
    override val description: String? = null
    private var title: String
    override fun getTitle(): String = title
    override fun setTitle(title: String) {
        this.title = title
    }

    private val phoneNumbers: MutableList<PhoneNumber> = mutableListOf()
    override fun getPhoneNumbers(): List<IPhoneNumber> = phoneNumbers

    override val emails: ArrayList<String> = arrayListOf()

    /**
     * Null when there is no photo uri; otherwise a key is requested from the image manager on
     * every read.
     */
    override val glideKey: IGlideKey?
        get() = photoUri?.let {
            ImageManagerProvider.instance.createGlideKey(it)
        }

    // created once from the id, the raw contacts and the photo uri
    override var globalId: Long?
        set(value) {
            // Assigning null clears the cached value, so the next read hashes again.
            uniqueId = value
        }
        get() {
            // The hashed text joins the contact id, each raw entry's toString and the photo uri
            // with "|"; for contact 5 with one RawContactData(1, 2, "x") and no photo it is
            // 5|RawContactData(rawId=1, sourceId=2, accountType=x)|null.
            if (uniqueId == null) {
                val textToHash =
                    contactId.toString() + "|" + rawDatas.joinToString() + "|" + photoUri
                uniqueId = IDGeneratorImpl.generateId(this, textToHash)
            }
            return uniqueId
        }

    override var parentId: Long? = null
    override var parentType: ParentType? = null

    /**
     * contactName is still null here because its initializer runs first, so title always starts as
     * an empty string, and a later setName does not change it.
     */
    init {
        title = getDisplayName() ?: ""
    }

    override fun addPhoneNumber(name: String, number: String, type: Int) {
        phoneNumbers.add(PhoneNumber(name, number, type))
    }

    override fun addEmail(mail: String) {
        emails.add(mail)
    }

    override fun addRawContactData(rawContactData: IRawContactData) {
        // contains relies on equals, so a RawContactData with the same rawId, sourceId and
        // accountType is skipped, whereas addPhoneNumber and addEmail keep duplicates.
        if (rawDatas.contains(rawContactData)) {
            return
        }
        rawDatas.add(rawContactData)
    }

    override val label: String
        get() = getDisplayName() ?: ""

    override val isLocal: Boolean
        get() = local
    /**
     * Visibility simply follows the local flag, the same as isLocal.
     */
    override val isVisible: Boolean
        get() = local
    override val isEnabled: Boolean
        get() = true
    override val defaultPhoneNumber: IPhoneNumber?
        get() = getDefaultNumber()
    override fun getMainPhoneNumber(): IPhoneNumber? = getPreferredNumber()
    /**
     * True once globalId has been read or given a non-null value, or when the contact came from a
     * parcel that carried an id.
     */
    override fun isChecked(): Boolean = uniqueId != null

    // a number of type 1 if there is one, else the first number
    fun getDefaultNumber(): PhoneNumber? {
        return phoneNumbers.find { phoneNumber: PhoneNumber -> phoneNumber.type == 1 }
            ?: phoneNumbers.getOrNull(0)
    }

    /**
     * Unlike getDefaultNumber there is no fallback, so a contact whose numbers all have other
     * types gets null here but still has a defaultPhoneNumber.
     */
    fun getPreferredNumber(): PhoneNumber? {
        return phoneNumbers.find { phoneNumber: PhoneNumber -> phoneNumber.type == 1 }
    }

    /**
     * Because getDefaultNumber falls back to the first entry, this is true exactly when the number
     * list is non-empty.
     */
    fun hasDefaultNumber(): Boolean = getDefaultNumber() != null

    fun hasPhoneNumbers(): Boolean = phoneNumbers.size > 0

    fun hasEmails(): Boolean = emails.size > 0

    override fun getEntity(): IDBBase = this

    override fun describeContents(): Int = 0

    override val contactUri: Uri
        get() = ContentUris.withAppendedId(
            ContactsContract.Contacts.CONTENT_URI,
            contactId.toLong()
        )

    override fun loadImage(iv: ImageView) {
        ImageManagerProvider.instance.displayContactImage(this, null, iv)
    }

    override var posX: Int?
        get() = null
        set(value) {}
    override var posY: Int?
        get() = null
        set(value) {}
    override var path: String?
        get() = null
        set(value) {}
    override val key2: String?
        get() = getDisplayName()
    fun setRowId(value: Long?) {}

    override fun bindNameIcon(
        imageView: ImageView?,
        ivIcon: ImageView?,
        ivAdditionalIcons: List<ImageView>?,
        positionText: String?,
        options: IDisplayOptions?,
        showIcon: Boolean,
        scaleType: Int
    ) {
        val im = ImageManagerProvider.instance
        // options and imageView must be non-null or this throws; the remaining arguments are ignored.
        im.displayContactImage(
            this,
            options!!,
            imageView!!
        )
    }

    override fun isHidden(): Boolean = false
    val isLocalItem: Boolean
        get() = isLocal
    override val requiresPro: Boolean = false
    override val requiresRoot: Boolean
        get() = false

    override val minSdk: Int = -1

    val isSelectable: Boolean
        get() = true

    /**
     * The write order must match createFromParcel exactly: id, entry count and then each entry,
     * photo uri, local as 0 or 1, timestamp, WhatsApp contact, and finally a flag before the
     * optional id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contactId)
        parcel.writeInt(rawDatas.size)
        for (data in rawDatas) {
            parcel.writeParcelable(data, flags)
        }
        parcel.writeString(photoUri)
        parcel.writeInt(if (local) 1 else 0)
        parcel.writeLong(lastModified)
        parcel.writeParcelable(whatsAppContact, flags)

        // uniqueId is read directly instead of through globalId, so parceling never triggers
        // hashing.
        if (uniqueId != null) {
            parcel.writeInt(1)
            parcel.writeLong(uniqueId!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneContact> {
            override fun createFromParcel(parcel: Parcel): PhoneContact {
                val contactId = parcel.readInt()
                var count = parcel.readInt()
                val rawDatas = ArrayList<IRawContactData>(count)
                // Reads exactly the written number of entries, and a null entry makes the !!
                // throw.
                while (count != 0) {
                    rawDatas.add(parcel.readParcelable<IRawContactData>(PhoneContact::class.java.classLoader)!!)
                    count--
                }
                val photoUri = parcel.readString()
                val local = parcel.readInt() != 0
                val lastModified = parcel.readLong()
                val whatsAppContact = parcel.readParcelable<IWhatsAppContact>(
                    PhoneContact::class.java.classLoader
                )
                // The flag decides whether a long follows, which restores a null uniqueId as null.
                val uniqueId = if (parcel.readInt() != 0) parcel.readLong() else null
                return PhoneContact(contactId, rawDatas, photoUri, local, lastModified, whatsAppContact, uniqueId)
            }

            override fun newArray(size: Int): Array<PhoneContact?> {
                return arrayOfNulls(size)
            }
        }
    }

}
