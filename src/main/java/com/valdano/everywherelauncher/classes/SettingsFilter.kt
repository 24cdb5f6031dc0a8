/*
 * Decides which settings items are kept, switching rules on the simple-mode preference, which is
 * read again at each call. It carries no state, so parcelling writes nothing and CREATOR just
 * returns a new instance.
 */
package com.valdano.everywherelauncher.classes

import android.os.Parcel
import android.os.Parcelable

import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.settings.custom.InfoSetting
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting
import com.michaelflisar.recyclerviewpreferences.fastadapter.settings.BaseSettingsItem
import com.michaelflisar.recyclerviewpreferences.interfaces.ISetup

class SettingsFilter : ISetup.IFilter {

    /**
     * In simple mode only items whose f().e() is CustomOnly, or whose f() is an
     * InfoSetting.Setting, pass; otherwise every item passes except InfoSetting.Setting entries.
     */
    override fun a(baseSettingsItem: BaseSettingsItem<*, *, *, *, *>): Boolean {
        return if (MainApp.getPrefs().simpleMode()) {
            baseSettingsItem.f().e() == BaseSetting.SupportType.CustomOnly || baseSettingsItem.f() is InfoSetting.Setting
        } else {
            baseSettingsItem.f() !is InfoSetting.Setting
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SettingsFilter> = object : Parcelable.Creator<SettingsFilter> {
            override fun createFromParcel(source: Parcel): SettingsFilter = SettingsFilter()

            override fun newArray(size: Int): Array<SettingsFilter?> = arrayOfNulls(size)
        }
    }
}
