/*
 * Builds a color setting for highlighted sidebar text, with the global color in the shared
 * preferences and a per-sidebar color plus enabled flag in Sidebar columns; each save hands the
 * item for the current settings data to the database update manager.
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

public class SettSidebarTextHighlightColor <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarTextHighlightColor()
    {
        super();

        // The lambda forwards value, activity, user-triggered flag and data to
        // saveTextHighlightColor, and null leaves the third initColor slot empty.
        initColor(R.string.sidebarTextHighlightColor, R.string.settings_sidebar_text_highlight_color, null, (i, a, k, d) -> saveTextHighlightColor(i, a, k, d));
        setGlobalAccessors(SettSidebarTextHighlightColor::getSidebarTextHighlightColor, SettSidebarTextHighlightColor::setSidebarTextHighlightColor);

        // Links the sidebar's custom highlight color column and its enabled column through
        // getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarTextHighlightColor::getDbSidebar, Sidebar.CUSTOM_SIDEBAR_TEXT_HIGHLIGHT_COLOR, Sidebar.CUSTOM_SIDEBAR_TEXT_HIGHLIGHT_COLOR_ENABLED);
    }

    private void saveTextHighlightColor(int i, Activity a, boolean k, MyData d) {
        // The new color is not read here; only d is used, to select the item for the update
        // manager.
        RxDBUpdateManagerImpl.Companion.update(getItem(d));
    }

    private static Integer getSidebarTextHighlightColor() {
        return PrefManager.Companion.getPrefs().sidebarTextHighlightColor();
    }

    private static boolean setSidebarTextHighlightColor(Integer value) {
        // Returns the boolean result of the preferences setter for the new highlight color.
        return PrefManager.Companion.getPrefs().sidebarTextHighlightColor(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
