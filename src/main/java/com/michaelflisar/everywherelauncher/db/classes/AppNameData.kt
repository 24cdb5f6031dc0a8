/*
 * Carries an app name entry together with a user label, an extra string and two timestamps, and
 * can be passed through a Parcel. appName and packageName are read from dbAppName once, at
 * construction. writeToParcel and the CREATOR companion must handle the five fields in the same
 * order.
 */
package com.michaelflisar.everywherelauncher.db.classes

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppName

class AppNameData(
        val dbAppName: IDBAppName? = null,
        var label: String? = null,
        var extra: String? = null,
        val createdTime: Long = 0,
        val modifiedTime: Long = 0
) : IApp {

    /**
     * appName and packageName come from dbAppName and are null when it is absent.
     */
    override val appName = dbAppName?.appName
    override val packageName = dbAppName?.packageName

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(dbAppName, flags)
        dest.writeString(label)
        dest.writeString(extra)
        dest.writeLong(createdTime)
        dest.writeLong(modifiedTime)
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery finds it; it reads the fields back in
     * the order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<AppNameData> {
        override fun createFromParcel(parcel: Parcel) = AppNameData(
                parcel.readParcelable(AppNameData::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<AppNameData>(size)
    }
}
