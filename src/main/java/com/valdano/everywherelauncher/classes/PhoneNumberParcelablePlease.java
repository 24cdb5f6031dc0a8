/*
 * Writes and reads a PhoneNumber's four fields in the same order: label, number, type, then the
 * nested WhatsAppContact. The nested contact may be null, since writeParcelable and readParcelable
 * both handle null.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;

public class PhoneNumberParcelablePlease {
	public static void writeFields(PhoneNumber target, Parcel dest, int flags) {
		dest.writeString(target.label);
		dest.writeString(target.number);
		dest.writeInt(target.type);
		dest.writeParcelable(target.whatsAppContact, flags);
	}

	public static void readFields(PhoneNumber target, Parcel in) {
		target.label = in.readString();
		target.number = in.readString();
		target.type = in.readInt();
        target.whatsAppContact = in.readParcelable(WhatsAppContact.class.getClassLoader());
    }
}
