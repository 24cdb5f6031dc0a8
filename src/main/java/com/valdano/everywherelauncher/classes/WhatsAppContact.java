/*
 * Holds a WhatsApp identity with a phone number, a display name and a status text that starts as
 * null. It is parcelled through WhatsAppContactParcelablePlease, and PhoneContact and PhoneNumber
 * nest it inside their own parcels.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class WhatsAppContact implements Parcelable
{
    public static final Parcelable.Creator<WhatsAppContact> CREATOR = new Parcelable.Creator<WhatsAppContact>() {
        @Override
        public WhatsAppContact createFromParcel(Parcel in) {
            final WhatsAppContact model = new WhatsAppContact();
            WhatsAppContactParcelablePlease.readFields(model, in);
            return model;
        }

        @Override
        public WhatsAppContact[] newArray(int size) {
            return new WhatsAppContact[size];
        }
    };

    /**
     * Package-private, so code outside this package can set it only through the two-argument
     * constructor.
     */
    String phoneNumber;
    public String displayName;
    public String statusText;

    WhatsAppContact()
    {
    }

    /**
     * Maps username to displayName and phone_number to phoneNumber. statusText stays null until it
     * is assigned.
     */
    public WhatsAppContact(String username, String phone_number)
    {
        displayName = username;
        phoneNumber = phone_number;
        statusText = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        WhatsAppContactParcelablePlease.writeFields(this, dest);
    }
}
