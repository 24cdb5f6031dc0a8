/*
 * Carries an iconics icon name through an Android Parcel: writeToParcel writes only the name, and
 * Creator reads that one string back to rebuild the icon.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.implementations

import android.os.Parcel
import android.os.Parcelable

import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon

class IconicsIcon(override val name: String) : IIconicsIcon {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<IconicsIcon> {
        /**
         * The read string is asserted non-null, so a parcel holding a null string here throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = IconicsIcon(source.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<IconicsIcon>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconicsIcon> = Creator()
    }
}
