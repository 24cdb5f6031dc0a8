/*
 * Builds a numeric percent setting for sidebar fade transparency, with the global percent in the
 * shared preferences and a per-sidebar percent plus enabled flag in Sidebar columns; it carries a
 * details text, and each save pushes the item for the current settings data to the database update
 * manager.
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

public class SettSidebarFadeTransparency <SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarFadeTransparency()
    {
        super();

        // initNumber receives the number literals 0, 100 and 5 and a percent-format string
        // resource after the save lambda, which forwards value, activity, user-triggered flag and
        // data.
        initNumber(R.string.sidebarFadeTransparencyPercent, R.string.settings_sidebar_fade_transparency, null, (i, a, k, d) -> saveFadeTransparency(i, a, k, d), 0, 100, 5, R.string.number1_percent);
        // Attaches the details string resource to this number setting.
        setDetails(R.string.settings_sidebar_fade_transparency_details);
        setGlobalAccessors(SettSidebarFadeTransparency::getSidebarFadeTransparencyPercent, SettSidebarFadeTransparency::setSidebarFadeTransparencyPercent);

        // Links the sidebar's custom fade transparency column and its enabled column via
        // getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarFadeTransparency::getDbSidebar, Sidebar.CUSTOM_SIDEBAR_FADE_TRANSPARENCY_PERCENT, Sidebar.CUSTOM_SIDEBAR_FADE_TRANSPARENCY_PERCENT_ENABLED);
    }

    private void saveFadeTransparency(int value, Activity activity, boolean userTriggered, MyData data) {
        // The percent is not read here; getItem(data) is passed whole to the update manager.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Integer getSidebarFadeTransparencyPercent() {
        return PrefManager.Companion.getPrefs().sidebarFadeTransparencyPercent();
    }

    private static boolean setSidebarFadeTransparencyPercent(Integer value)
    {
        return PrefManager.Companion.getPrefs().sidebarFadeTransparencyPercent(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
