/*
 * Carries a WhatsApp contact's id, optional display name and optional status, parceled as three
 * strings in that order.
 */
package com.michaelflisar.everywherelauncher.core.models.contacts

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact

class WhatsAppContact(
    override val id: String,
    private val displayName: String?,
    override val status: String?
) : IWhatsAppContact {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(status)
    }

    /**
     * The companion itself is named CREATOR, so it becomes the static creator field Parcelable
     * needs, and only the id must be non-null when read back.
     */
    companion object CREATOR : Parcelable.Creator<WhatsAppContact> {
        override fun createFromParcel(parcel: Parcel): WhatsAppContact {
            return WhatsAppContact(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WhatsAppContact?> {
            return arrayOfNulls(size)
        }
    }
}
