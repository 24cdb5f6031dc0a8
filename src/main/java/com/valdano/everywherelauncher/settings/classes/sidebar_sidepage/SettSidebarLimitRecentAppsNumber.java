/*
 * Builds a numeric setting for how many recent apps to keep, marked global only, with no sidebar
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

public class SettSidebarLimitRecentAppsNumber<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarLimitRecentAppsNumber()
    {
        super();
        // With a null save callback, initNumber receives the literals 1, 100 and 1 and a plain
        // number-format string resource.
        initNumber(R.string.limitRecentAppsNumber, R.string.setting_limit_recent_apps_number, null, null, 1, 100, 1, R.string.number1);
        finishSetup();
        // The support type is set to GlobalOnly after finishSetup, as in the on/off setting for
        // limiting recent apps.
        setSupportType(BaseSetting.SupportType.GlobalOnly);
    }
}
