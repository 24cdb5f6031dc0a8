/*
 * Copies a WhatsAppContact's three strings to a Parcel and back in one order: phone number,
 * display name, status. Any of them may be null, since writeString and readString keep null.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;

public class WhatsAppContactParcelablePlease {
	public static void writeFields(WhatsAppContact target, Parcel dest) {
		dest.writeString(target.phoneNumber);
		dest.writeString(target.displayName);
		dest.writeString(target.statusText);
	}

	public static void readFields(WhatsAppContact target, Parcel in) {
		target.phoneNumber = in.readString();
		target.displayName = in.readString();
		target.statusText = in.readString();
	}
}
