/*
 * Defines an integer settings entry for the recent apps limit count. It is built the same way as
 * SettSidebarLimitRecentApps: a global-only value with no callback, accessors or database binding.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarLimitRecentAppsNumber<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarLimitRecentAppsNumber() {
        super();
        // The integers 1, 100 and 1 follow the null callback, so unlike the transparency entry the
        // first value is 1 rather than 0, shown with the plain number1 resource.
        addNumber(R.string.limitRecentAppsNumber, R.string.setting_limit_recent_apps_number, null, null, 1, 100, 1, R.string.number1);
        useGlobalValue();
        setSupportType(SupportType.GlobalOnly);
    }
}
