/*
 * Builds an on/off setting for limiting recent apps that is marked global only, with no sidebar
 * columns bound and no save callback.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarLimitRecentApps<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
    public SettSidebarLimitRecentApps()
    {
        super();
        // Both the third argument and the save callback are null, so no database update runs on
        // change.
        initBool(R.string.limitRecentApps, R.string.setting_limit_recent_apps, null, null);
        finishSetup();
        // The support type is set to GlobalOnly after finishSetup has run.
        setSupportType(BaseSetting.SupportType.GlobalOnly);
    }
}
