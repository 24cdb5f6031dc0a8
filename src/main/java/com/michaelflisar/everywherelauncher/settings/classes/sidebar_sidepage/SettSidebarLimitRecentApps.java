/*
 * Defines a boolean settings entry for limiting recent apps that is set only globally. Unlike its
 * sibling entries, it has no change callback, no global accessors and no database binding.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarLimitRecentApps<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {
    public SettSidebarLimitRecentApps() {
        super();
        addBoolean(R.string.limitRecentApps, R.string.setting_limit_recent_apps, null, null);
        useGlobalValue();
        // useGlobalValue() and SupportType.GlobalOnly are both applied after addBoolean, whose
        // callback argument is null, so this entry has nothing that updates a sidebar.
        setSupportType(SupportType.GlobalOnly);
    }
}
