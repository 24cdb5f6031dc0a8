/*
 * Identifies one raw contact entry by raw id, source id and account type, and parcels the three
 * values in that order.
 */
package com.michaelflisar.everywherelauncher.core.models.contacts

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.models.IRawContactData

/**
 * As a data class it compares all three fields, which decides whether
 * PhoneContact.addRawContactData treats an entry as a duplicate, and its generated toString goes
 * into the text PhoneContact hashes for its global id.
 */
data class RawContactData(
    val rawId: Long,
    val sourceId: Int,
    val accountType: String
) : IRawContactData {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(rawId)
        parcel.writeInt(sourceId)
        parcel.writeString(accountType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RawContactData> {
            override fun createFromParcel(parcel: Parcel): RawContactData {
                return RawContactData(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RawContactData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
