/*
 * Decides for each settings item whether it passes as an ISetup filter. Settings of
 * Type.SimpleMode are always dropped, and Type.GlobalInfo ones are dropped unless showGlobalInfo
 * is true. Two optional checks follow: a SupportType match and the exclusion of one setting id,
 * turned off by null and -1 respectively. For parceling, the filter writes a presence flag with
 * the SupportType name, then the id, then the flag, and the private constructor reads them back in
 * that order.
 */
package com.michaelflisar.everywherelauncher.settings

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting.Setting
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting.Type
import com.michaelflisar.settings.enums.SupportType
import com.michaelflisar.settings.old.fastadapter.settings.BaseSettingsItem
import com.michaelflisar.settings.old.interfaces.ISetup.IFilter

class SettingsFilter(
        private val supportType: SupportType? = null,
        private val settingId: Int = -1,
        private val showGlobalInfo: Boolean = true
) : IFilter {

    /**
     * Items whose setting has Type.SimpleMode always give false. Items with Type.GlobalInfo give
     * false only while showGlobalInfo is false.
     */
    override fun g1(item: BaseSettingsItem<*, *, *, *>): Boolean {

        val setting = item.O()

        val filterSimpleMode = setting is Setting<*, *> && setting.type == Type.SimpleMode
        val filterGlobalInfo = setting is Setting<*, *> && setting.type == Type.GlobalInfo

        // A setting that is not an InfoSetting.Setting leaves both flags false, so b starts true.
        // With showGlobalInfo false, a GlobalInfo setting starts false, and the later checks
        // cannot make it true again.
        var b = !filterSimpleMode && (showGlobalInfo || !filterGlobalInfo)
        if (supportType != null)
            // Only when supportType is non-null does b additionally require it to equal
            // item.O().g().
            b = b && supportType == item.O().g()
        if (settingId != -1)
            // With settingId 5, the item whose getId().d() is 5 is rejected and every other item
            // keeps its earlier result.
            b = b && item.O().getId().d() != settingId
        return b
    }

    /** Parcelable boilerplate **/

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SettingsFilter> = object : Parcelable.Creator<SettingsFilter> {
            override fun createFromParcel(source: Parcel): SettingsFilter  =  SettingsFilter(source)

            override fun newArray(size: Int) = arrayOfNulls<SettingsFilter>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (supportType != null) {
            dest.writeInt(1)
            dest.writeString(supportType.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(settingId)
        dest.writeInt(if (showGlobalInfo) 1 else 0)
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so the flag, optional name, id and
     * showGlobalInfo are read in the same order writeToParcel wrote them.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0)
                SupportType.valueOf(parcel.readString()!!)
            else
                null,
            parcel.readInt(),
            parcel.readInt() != 0
    )
}
