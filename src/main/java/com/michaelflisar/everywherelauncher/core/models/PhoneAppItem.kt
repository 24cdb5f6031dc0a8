/*
 * Represents one installed app, built either from a package name with an optional known id or from
 * a ResolveInfo. Its global id is computed on first read and cached, then carried through
 * parceling only if it already exists. Icon loading goes through bindNameIcon, tinted with the
 * theme's accent color.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.content.pm.ResolveInfo
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.core.models.utils.IDGeneratorImpl

class PhoneAppItem(
    override var packageName: String?,
    globalId: Long?
) : AbstractPhoneAppItem<PhoneAppItem>(packageName) {

    /**
     * Seeded from the constructor; stays null until the globalId getter fills it, or remains as
     * passed in.
     */
    private var cachedId: Long? = globalId

    // generated lazily from package name and app name, setting it has no effect
    override var globalId: Long?
        get() {
            if (cachedId == null) {
                // The id is fixed at first read, so it uses whatever appName holds at that moment;
                // a later change of appName does not change an id already cached.
                cachedId = IDGeneratorImpl.generateId(this, packageName + "|" + appName)
            }
            return cachedId
        }
        set(value) {}

    val hidden: Boolean = false

    constructor(packageName: String?) : this(packageName, null)
    /**
     * Starts with a null package name and no id; initFromResolveInfo then fills the remaining
     * state.
     */
    constructor(ri: ResolveInfo, isSupported: Boolean, labelCounts: HashMap<String, Int>?) : this(null) {
        initFromResolveInfo(ri, isSupported, labelCounts)
    }

    override fun getEntity(): IDBBase = this

    override fun loadIcon(iv: ImageView, tag: String, options: IDisplayOptions, loadFromCache: Boolean) {
        bindNameIcon(iv, null, null, tag, options, loadFromCache, ThemeProvider.instance.getThemeColor(iv.context, android.R.attr.colorAccent))
    }

    val subtitle: String
        get() = ""

    // -----------------
    // PARCELABLE
    // -----------------

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order is the parcel format and must match createFromParcel: package name, then a
        // 1/0 flag, then the id only when the flag is 1, then the activity class name and the
        // loaded name.
        parcel.writeString(packageName)
        // Writes cachedId rather than globalId, so an id never read is not computed here; the
        // receiving side then generates it on its first read.
        cachedId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(className)
        parcel.writeString(rawName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneAppItem> {
        override fun createFromParcel(parcel: Parcel): PhoneAppItem {
            // Reads in the same order writeToParcel wrote; a flag of 0 gives a null id, which the
            // getter computes later.
            return PhoneAppItem(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null).apply {
                // The class name written as className is restored through setActivityClassName.
                setActivityClassName(parcel.readString())
                rawName = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<PhoneAppItem?> {
            return arrayOfNulls(size)
        }
    }
}
