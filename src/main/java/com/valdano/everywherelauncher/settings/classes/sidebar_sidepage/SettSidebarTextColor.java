/*
 * Builds a color setting for sidebar text, with the global color kept as an Integer in the shared
 * preferences and a per-sidebar color plus enabled flag in Sidebar columns; saving sends the item
 * for the current settings data to the database update manager.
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
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarTextColor <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarTextColor()
    {
        super();

        // The lambda hands value, activity, user-triggered flag and data to saveTextColor, which
        // names them i, a, k and d.
        initColor(R.string.sidebarTextColor, R.string.settings_sidebar_text_color, null, (i, a, k, d) -> saveTextColor(i, a, k, d));
        setGlobalAccessors(SettSidebarTextColor::getSidebarTextColor, SettSidebarTextColor::setSidebarTextColor);

        // Binds the sidebar's custom text color column and its enabled column, reached via
        // getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarTextColor::getDbSidebar, Sidebar.CUSTOM_SIDEBAR_TEXT_COLOR, Sidebar.CUSTOM_SIDEBAR_TEXT_COLOR_ENABLED);
    }

    private void saveTextColor(int i, Activity a, boolean k, MyData d) {
        // Of the four arguments only d is used, to look up the item that goes to the update
        // manager.
        RxDBUpdateManagerImpl.Companion.update(getItem(d));
    }

    private static Integer getSidebarTextColor() {
        return PrefManager.Companion.getPrefs().sidebarTextColor();
    }

    private static boolean setSidebarTextColor(Integer value) {
        // Returns the boolean that the preferences setter gives back for this color.
        return PrefManager.Companion.getPrefs().sidebarTextColor(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
