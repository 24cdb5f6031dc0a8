/*
 * Connects the vibrate duration used when a sidebar opens to the generic number setting. getValue
 * and setValue read and write the app-wide preference when isDefault is true, and the given
 * Sidebar row otherwise. isUseCustom and setUseCustom keep the Sidebar's flag that chooses between
 * those two sources. After a change, onSettingChanged posts an UpdateSidebarEvent for that sidebar
 * on the shared bus.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettSidebarVibrateDuration extends BaseNumberSetting<Sidebar> {

    public SettSidebarVibrateDuration() {
        // The millisecond label and the fixed numbers 10, 2000 and 1 go to BaseNumberSetting
        // unchanged.
        super(Sidebar.class, R.id.vVibrateOnOpenDuration, R.id.setSidebarVibrateOnOpenDurationDefault, R.id.setSidebarVibrateOnOpenDurationCustom, R.id.setSidebarVibrateOnOpenDurationUseCustom, R.string.setting_vibrate_on_sidebar_open_duration, 10, 2000, 1, R.string.number1_ms, false);
    }

    @Override
    public Integer getValue(Sidebar item, boolean isDefault) {
        // Boxing the preference value makes both branches Integer, so the per-sidebar value is
        // returned without being unboxed.
        return isDefault ? Integer.valueOf(MainApp.getPrefs().vibrateDuration()) : item.getVibrateDuration();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Integer value) {
        if (isDefault)
            MainApp.getPrefs().vibrateDuration(value);
        else
            item.setVibrateDuration(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomVibrateDuration();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomVibrateDuration(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // Only sidebarId is used; pageId, id and elementId are ignored. No withSidepage() is
        // chained here, unlike the sidepage settings.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withUpdateFlags(false, false));
    }
}
