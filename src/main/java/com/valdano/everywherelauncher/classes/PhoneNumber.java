/*
 * Holds one phone number with its label, an integer type and an optional WhatsAppContact, and is
 * parcelled through PhoneNumberParcelablePlease. PhoneContact keeps a list of these and picks its
 * primary number by type.
 */
package com.valdano.everywherelauncher.classes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PhoneNumber implements Parcelable, Serializable
{
    public static final Parcelable.Creator<PhoneNumber> CREATOR = new Parcelable.Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            final PhoneNumber model = new PhoneNumber();
            PhoneNumberParcelablePlease.readFields(model, in);
            return model;
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };

    public String number;

    public String label;
    public int type;
    public WhatsAppContact whatsAppContact;

    /**
     * Package-private no-argument constructor used by the Creator, which then fills every field
     * from the parcel.
     */
    PhoneNumber()
    {
    }

    // neue Nummer anlegen
    public PhoneNumber(String number, String label, int type)
    {
        this.number = number;
        this.label = label;
        this.type = type;

        whatsAppContact = null;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        PhoneNumberParcelablePlease.writeFields(this, dest, flags);
    }
}
