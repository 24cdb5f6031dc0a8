/*
 * Builds a list setting for the sidebar's scroll position on open, with choices from
 * SidebarOpenPositionEnumHelper, the global id in the shared preferences and a per-sidebar id plus
 * enabled flag in Sidebar columns; each save pushes the item for the current settings data to the
 * database update manager.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarOpenPositionEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarOpenPosition<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarOpenPosition()
    {
        super();
        // The lambda forwards value, activity, user-triggered flag and data to saveOpenPosition;
        // false follows the enum helper companion.
        initList(R.string.sidebarOpenPositionId, R.string.setting_sidebar_scroll_position_on_open, null, (i, a, k, d) -> saveOpenPosition(i, a, k, d), SidebarOpenPositionEnumHelper.Companion, false);
        setGlobalAccessors(SettSidebarOpenPosition::getSidebarOpenPositionId, SettSidebarOpenPosition::setSidebarOpenPositionId);

        // Ties the sidebar's custom open position id column and its enabled column to this setting
        // through getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarOpenPosition::getDbSidebar, Sidebar.CUSTOM_SIDEBAR_OPEN_POSITION_ID, Sidebar.CUSTOM_SIDEBAR_OPEN_POSITION_ID_ENABLED);
    }

    private void saveOpenPosition(int value, Activity activity, boolean userTriggered, MyData data) {
        // The picked id is not read; getItem(data) supplies the item that the update manager
        // receives.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Integer getSidebarOpenPositionId() {
        return PrefManager.Companion.getPrefs().sidebarOpenPositionId();
    }

    private static boolean setSidebarOpenPositionId(Integer value) {
        return PrefManager.Companion.getPrefs().sidebarOpenPositionId(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
