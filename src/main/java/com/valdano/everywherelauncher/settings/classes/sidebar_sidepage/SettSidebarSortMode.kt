/*
 * Defines the sidebar item sort mode setting as a spinner backed by SidebarSortModeEnumHelper. The
 * global value lives in the app preferences, and an optional per-sidebar override is stored on the
 * sidebar row. Spinner changes go through handleValueChanged, which saves the changed item and
 * then signals its sidebar. The global getter and setter go through PrefManager.
 * DBSettingsUtil.withCustomAndEnabled links the override to the sidebar's mode column and its
 * has-custom flag, and finds the row through the data's sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBBase
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.specs.Sidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.settings.MyData
import com.michaelflisar.everywherelauncher.settings.MySettData
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarSortModeEnumHelper
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder
import com.yahoo.squidb.sql.Property

class SettSidebarSortMode<SettData: ISettData<Int, MyData, SettData, VH>, VH>: MySettData<Int, SettData, VH>()
    where VH: RecyclerView.ViewHolder, VH: ISettingsViewHolder<Int, MyData, SettData, VH> {

    init {
        // init default
        initSpinner(
            R.string.sidebarItemSortId,
            R.string.settings_sidebar_sort,
            null,
            object : MySettData.ValueChanged {
                override fun onValueChanged(
                    id: Int,
                    activity: Activity,
                    flag: Boolean,
                    o: Any?
                ) {
                    // The cast throws if o is null or not a MyData, so callers must pass the
                    // setting's MyData here.
                    handleValueChanged(id, activity, flag, o as MyData)
                }

                fun handleValueChanged(
                    id: Int,
                    activity: Activity,
                    flag: Boolean,
                    data: MyData
                ) {
                    // The changed item is persisted first. Only the sidebar the data belongs to is
                    // notified, so other sidebars keep their current order.
                    RxDBUpdateManagerImpl.update(getItem(data))
                    val sidebarId = getSidebarId(data)
                    RxDBUpdateManagerImpl.notifySidebarChanged(sidebarId)
                }
            },
            SidebarSortModeEnumHelper,
            false
        )
        initGlobalValue(object : MySettData.GetGlobalValue {
            override fun getValue(): Any {
                // Returns the stored preference, an Int boxed into Any.
                return this.readSortId()
            }

            private fun readSortId(): Int {
                return PrefManager.getPrefs().sidebarItemSortId()
            }
        }, object : MySettData.SetGlobalValue {
            override fun setValue(o: Any?): Boolean {
                // A null value passes this nullable cast but then fails the non-null assertion in
                // writeSortId, so setValue must get a non-null Int. The Boolean from the
                // preference setter is returned unchanged.
                return this.writeSortId(o as Int?)
            }

            private fun writeSortId(sortId: Int?): Boolean {
                return PrefManager.getPrefs().sidebarItemSortId(sortId!!)
            }
        })

        // init custom
        val modeGlobal: Property<*> = Sidebar.INTERNAL_ITEM_SORT_MODE
        val boolCustom: Property.BooleanProperty = Sidebar.HAS_CUSTOM_ITEM_SORT_MODE
        // Both properties come from Sidebar, so the override is kept on the sidebar table that
        // getTableModel resolves.
        DBSettingsUtil.withCustomAndEnabled(
            this,
            object : DBSettingsUtil.GetTableModel {
                override fun getTableModel(o: MyData): IDBBase {
                    return this.getSidebar(o)
                }

                private fun getSidebar(o: MyData): IDBSidebar {
                    // Throws if the data has no sidebar, so the custom value can only be resolved
                    // for data that belongs to one.
                    return o.sidebar!!
                }
            },
            modeGlobal,
            boolCustom
        )
    }
}
