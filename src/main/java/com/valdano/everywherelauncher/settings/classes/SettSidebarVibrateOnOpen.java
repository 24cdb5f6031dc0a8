/*
 * Maps a sidebar's vibrate-on-open switch onto the generic boolean setting. With isDefault true,
 * reads and writes go to the global preferences; otherwise they go to the Sidebar passed in. That
 * Sidebar's own use-custom flag, read and written by isUseCustom and setUseCustom, decides which
 * source applies to it. Each change ends in an UpdateSidebarEvent for the sidebar, posted without
 * a sidepage marker.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

public class SettSidebarVibrateOnOpen extends BaseBooleanSetting<Sidebar> {

    public SettSidebarVibrateOnOpen() {
        super(Sidebar.class, R.id.vVibrateOnOpen, R.id.setSidebarVibrateOnOpenDefault, R.id.setSidebarVibrateOnOpenCustom, R.id.setSidebarVibrateOnOpenUseCustom, R.string.setting_vibrate_on_sidebar_open);
    }

    @Override
    public Boolean getValue(Sidebar item, boolean isDefault) {
        // Boolean.valueOf makes both branches Boolean, so the item's value passes through without
        // unboxing.
        return isDefault ? Boolean.valueOf(MainApp.getPrefs().vibrateOnOpen()) : item.getVibrateOnOpen();
    }

    @Override
    public void setValue(Sidebar item, boolean isDefault, Boolean value) {
        if (isDefault)
            MainApp.getPrefs().vibrateOnOpen(value);
        else
            item.setVibrateOnOpen(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isUseCustomVibrateOnOpen();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setUseCustomVibrateOnOpen(useCustom);
    }

    @Override
    public void onSettingChanged(int pageId, long id, long sidebarId, long elementId) {
        // This posts the same event with the same (false, false) flags as the vibrate duration
        // setting, and the other three ids go unused.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withUpdateFlags(false, false));
    }
}
