/*
 * Sets how long the sidebar animation runs, as a number read from and written to either MainApp
 * preferences or the Sidebar row. The use-custom flag on the row chooses which store applies.
 * BaseNumberSetting renders the value with a millisecond format string. addMultiSettingForIds
 * posts an UpdateSidebarEvent with flags (false, true).
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidebarAnimationDuration extends BaseNumberSetting<Sidebar> {

    public SettSidebarAnimationDuration() {
        // Passes 10, 5000 and 10 with the ms format string and false to BaseNumberSetting.
        super(Sidebar.class, R.id.vAnimationDuration, R.id.setAnimationDurationDefault,
                R.id.setAnimationDurationCustom, R.id.setAnimationDurationUseCustom, R.string.settings_sidebar_animation_duration, null, 10, 5000, 10,
                R.string.number1_ms, false);
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // Default reads box the preference duration; custom reads return the row's duration
        // whatever its flag says.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().sidebarAnimationDuration()) : rowData.getAnimationDuration();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // isDefault picks the preference or the row; the value is stored unchanged in either.
        if (isDefault)
            MainApp.getPrefs().sidebarAnimationDuration(value);
        else
            rowData.setAnimationDuration(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomAnimationDuration();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomAnimationDuration(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Uses flags (false, true), the same pair as the other animation settings, but without
        // withAnimationChanged().
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withFlags(false, true));
    }
}
