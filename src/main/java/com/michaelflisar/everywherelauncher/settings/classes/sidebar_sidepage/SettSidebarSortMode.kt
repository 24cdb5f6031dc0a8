/*
 * Registers the sidebar item sort mode as a list setting whose global value lives in preferences.
 * The constructor first builds a change callback, then adds the list entry with its string
 * resources, that callback and the sort-mode enum helper. It then attaches the preference getter
 * and setter objects as global accessors, and finally binds the setting through
 * DBSettingsProvider, after the accessors are in place.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.michaelflisar.everywherelauncher.settings.R
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarSortModeEnumHelper
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData
import com.michaelflisar.settings.old.interfaces.ISettData
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder

class SettSidebarSortMode<
        SettData : ISettData<Int, SettData, VH>,
        VH> : MySettData<Int, SettData, VH>
        where VH : RecyclerView.ViewHolder, VH : ISettingsViewHolder<Int, SettData, VH> {

    constructor() : super() {
        // On each change, the secondary id taken from the data is passed as the sort mode to the
        // sidebar flag update, with false as the second argument.
        val changed = object : MySettData.ValueChanged<MyData> {
            override fun onValueChanged(id: Int, activity: Activity?, global: Boolean, data: MyData) {
                val sortMode = getSecondaryId(data)
                RxDBUpdateManagerProvider.get().updateSidebarFlag(sortMode, false)
            }
        }
        addList(
            R.string.sidebarItemSortId,
            R.string.settings_sidebar_sort,
            null,
            changed,
            SidebarSortModeEnumHelper,
            false
        )

        setGlobalAccessors(SidebarSortIdGetter, SidebarSortIdSetter)
        DBSettingsProvider.instance.bindSidebarItemSortMode(this, true, true)
    }
}
