/*
 * Holds one phone number with its name, numeric type and optional linked WhatsApp contact, and
 * parcels these in declaration order.
 */
package com.michaelflisar.everywherelauncher.core.models.contacts

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PhoneNumberUtilProvider
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber
import com.michaelflisar.everywherelauncher.core.models.IWhatsAppContact

class PhoneNumber(
    override val name: String,
    override val number: String,
    override val type: Int = 0,
    override var whatsAppContact: IWhatsAppContact? = null
) : IPhoneNumber {

    /**
     * Formats the raw number through the shared phone number utility on each read, and a null
     * result from it throws here.
     */
    override val label: String
        get() = PhoneNumberUtilProvider.instance.formatNumber(number, false)!!

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeInt(type)
        parcel.writeParcelable(whatsAppContact, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneNumber> {
            // Both strings are read with !!, which matches the non-null name and number that
            // writeToParcel writes, and the type and WhatsApp contact follow in that order.
            override fun createFromParcel(parcel: Parcel): PhoneNumber {
                return PhoneNumber(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readParcelable(PhoneNumber::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<PhoneNumber?> {
                return arrayOfNulls(size)
            }
        }
    }


}
