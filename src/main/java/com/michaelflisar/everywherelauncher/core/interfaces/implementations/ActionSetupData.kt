package com.michaelflisar.everywherelauncher.core.interfaces.implementations

import android.os.Parcel
import android.os.Parcelable

/**
 * The result of an action's setup dialog: the value the action works with (e.g. a link), the key
 * or label shown for it, and an optional icon (resource or iconics name).
 */
class ActionSetupData(
    val value: String?,
    val key: String?,
    val iconRes: Int?,
    val iconName: String?
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(key)
        dest.writeValue(iconRes)
        dest.writeString(iconName)
    }

    class Creator : Parcelable.Creator<ActionSetupData> {
        override fun createFromParcel(source: Parcel) = ActionSetupData(
            source.readString(),
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<ActionSetupData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSetupData> = Creator()
    }
}
