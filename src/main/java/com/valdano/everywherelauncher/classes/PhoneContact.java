/*
 * Models one address-book contact as a launcher sidebar item that can be parcelled, shown with an
 * image and listed in a text-and-image dialog adapter. Identity comes from the lookup key alone:
 * equals and hashCode compare only that value, so two instances with different names or numbers
 * are equal if their keys match. Parceling is delegated to PhoneContactParcelablePlease, whose
 * read order the Creator relies on. Image loading hands the contact itself to the app's image
 * manager, which can take the cache signature from getImageKey. Several table and layout methods
 * return null or fixed values, and setParentId only stores the id in rowId, which getParentId
 * returns.
 */
package com.valdano.everywherelauncher.classes;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IImageKeyProvider;
import com.valdano.everywherelauncher.core.interfaces.IPhoneContact;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.michaelflisar.dialogs.adapters.TextImageAdapter;
import com.yahoo.squidb.data.TableModel;

import java.util.ArrayList;
import java.util.Objects;

public class PhoneContact implements Parcelable, IImageKeyProvider, IPhoneContact, ISidebarItem, TextImageAdapter.ITextImageProvider
{
    /**
     * Builds an empty instance through the package-private no-argument constructor and fills it
     * from the parcel, so the whole read order lives in PhoneContactParcelablePlease.
     */
    public static final Creator<PhoneContact> CREATOR = new Creator<PhoneContact>() {
        @Override
        public PhoneContact createFromParcel(Parcel in) {
            final PhoneContact model = new PhoneContact();
            PhoneContactParcelablePlease.readFields(model, in);
            return model;
        }

        @Override
        public PhoneContact[] newArray(int size) {
            return new PhoneContact[size];
        }
    };

    public boolean selected;
    public int contactId;
    /**
     * Package-private so the parcel helper in this package can read and write it. It is also the
     * only field used by equals and hashCode.
     */
    long lookupKey;
    public String displayName = null;
    public String imageKey;
    WhatsAppContact whatsAppContact;

    public Long rowId = null;
    /**
     * Both lists start empty rather than null, so hasPhoneNumbers and the primary-number lookups
     * work on a freshly built contact. readFields can still set phoneNumbers to null when the
     * parcel marked the list as absent.
     */
    public ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
    public ArrayList<String> aliases = new ArrayList<>();

    PhoneContact()
    {
    }

    /**
     * displayName stays null and both lists stay empty until they are set through the public
     * fields.
     */
    public PhoneContact(int id, long lookupKey, String imageKey, boolean selected)
    {
        contactId = id;
        this.lookupKey = lookupKey;
        this.imageKey = imageKey;
        this.selected = selected;
        whatsAppContact = null;
    }

    @Override
    public String getIconName() {
        return displayName;
    }

    @Override
    public TableModel getTableModel(String appPackage) {
        return null;
    }

    @Override
    public TableModel setLabel(String label) {
        return null;
    }

    @Override
    public TableModel setRowIndex(Integer rowIndex) {
        return null;
    }

    @Override
    public TableModel setColumnIndex(Integer columnIndex) {
        return null;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public Integer getRowIndex() {
        return null;
    }

    @Override
    public Integer getColumnIndex() {
        return null;
    }


    /**
     * Keeps the parent id in rowId, where getParentId reads it back. The return is null because no
     * table model backs a contact.
     */
    @Override
    public TableModel setParentId(Long parentId) {
        this.rowId = parentId;
        return null;
    }

    @Override
    public String getImageKeyName() {
        return getName();
    }

    @Override
    public Key getImageKey() {
        // Wraps imageKey in a Glide ObjectKey, so contacts with equal imageKey strings share one
        // cache signature.
        return new ObjectKey(imageKey);
    }

    @Override
    public void loadIcon(ImageView imageView, String sizeParameter, boolean isRound, int placeholderId) {
        CoreApp.getImageManager().loadImage(this, imageView);
    }

    @Override
    public long getSortOrder() {
        // The sort order is the raw contact id, so this key orders contacts by id. getSortName
        // supplies the name-based key.
        return contactId;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public String getSortName() {
        return displayName;
    }

    @Override
    public void showImage(ImageView imageView) {
        CoreApp.getImageManager().loadImage(this, imageView);
    }

    @Override
    public Long getParentId() {
        return rowId;
    }

    @Override
    public ParentType getParentType() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhoneContactParcelablePlease.writeFields(this, dest, flags);
    }

    /**
     * Scans the list in order and returns the first number whose type equals 1. It returns null
     * when no entry has that type, including when the list is empty.
     */
    public PhoneNumber getPrimaryPhoneNumberOrNull()
    {
        for (int i = 0; i < phoneNumbers.size(); i++)
        {
            if (phoneNumbers.get(i).type == 1)
                return phoneNumbers.get(i);
        }
        return null;
    }

    /**
     * Same scan, but it falls back to the first entry, so only an empty list yields null. For
     * example, types 2 and 3 return the type 2 entry.
     */
    public PhoneNumber getPrimaryPhoneNumber()
    {
        for (int i = 0; i < phoneNumbers.size(); i++)
        {
            if (phoneNumbers.get(i).type == 1)
                return phoneNumbers.get(i);
        }
        return phoneNumbers.size() > 0 ? phoneNumbers.get(0) : null;
    }

    public Uri getContactUri()
    {
        // Builds the contact URI by appending contactId as the id segment of
        // ContactsContract.Contacts.CONTENT_URI.
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
    }

    @Override
    public boolean isContactable() {
        return true;
    }

    public boolean hasPhoneNumbers()
    {
        return phoneNumbers.size() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        PhoneContact that = (PhoneContact) o;
        // Objects.equals boxes both longs here, so equality is decided by the lookupKey value
        // alone.
        return Objects.equals(lookupKey, that.lookupKey);
    }

    @Override
    public int hashCode() {
        // Hashes only the lookup key, matching equals, so contacts behave consistently as HashMap
        // or HashSet keys.
        return Objects.hash(lookupKey);
    }


    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
