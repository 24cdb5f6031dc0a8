/*
 * Writes a PhoneContact into a Parcel and reads it back in the identical field order. rowId and
 * phoneNumbers each carry a leading presence byte so that null survives the round trip.
 * whatsAppContact is nested as a Parcelable, and phone numbers as a list of PhoneNumber
 * parcelables.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;

import java.util.ArrayList;

public class PhoneContactParcelablePlease {
	public static void writeFields(PhoneContact target, Parcel dest, int flags) {
		dest.writeByte((byte) (target.selected ? 1 : 0));
		dest.writeInt(target.contactId);
		dest.writeLong(target.lookupKey);
		dest.writeString(target.displayName);
		dest.writeString(target.imageKey);
		dest.writeParcelable(target.whatsAppContact, flags);
		dest.writeByte((byte) (target.rowId != null ? 1 : 0));
		if (target.rowId != null) {
			dest.writeLong(target.rowId);
		}
		// A marker of 0 means no list follows and readFields sets phoneNumbers to null. A marker
		// of 1 means writeList output follows.
		dest.writeByte((byte) (target.phoneNumbers == null ? 0 : 1));
		if (target.phoneNumbers != null) {
            dest.writeList(target.phoneNumbers);
		}
		dest.writeStringList(target.aliases);
	}

	public static void readFields(PhoneContact target, Parcel in) {
		target.selected = in.readByte() == 1;
		target.contactId = in.readInt();
		target.lookupKey = in.readLong();
        target.displayName = in.readString();
        target.imageKey = in.readString();
        target.whatsAppContact = in.readParcelable(WhatsAppContact.class.getClassLoader());
		if (in.readByte() == 1) {
			target.rowId = in.readLong();
		} else {
			target.rowId = null;
		}
		if (in.readByte() == 1) {
			final ArrayList<PhoneNumber> list = new ArrayList<PhoneNumber>();
			// readList fills the fresh list in place, using PhoneNumber's class loader to find its
			// Creator.
			in.readList(list, PhoneNumber.class.getClassLoader());
			target.phoneNumbers = list;
		} else {
			target.phoneNumbers = null;
		}
        // createStringArrayList pairs with writeStringList above and returns a new list.
        target.aliases = in.createStringArrayList();
    }
}
