/*
 * Chooses the sidebar's main color, read from and written to either the MainApp preference default
 * or the Sidebar row. The row's use-custom flag marks which store applies. BaseColorSetting
 * supplies the picker. addMultiSettingForIds posts an UpdateSidebarEvent for the sidebar with
 * flags (false, true).
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

public class SettSidebarColor extends BaseColorSetting<Sidebar> {
    public SettSidebarColor() {
        // Reuses the settings_color title also used by the handle color setting, but with sidebar
        // view ids.
        super(Sidebar.class, R.id.vSidebarColor, R.id.setSidebarColorDefault,
                R.id.setSidebarColorCustom, R.id.setSidebarColorUseCustom, R.string.settings_color, null);
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // useDefault true returns the boxed preference color; false returns the row's color
        // without checking its flag.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().sidebarColor()) : rowData.getColor();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // Writes either the shared default or this row's color, never both.
        if (isDefault)
            MainApp.getPrefs().sidebarColor(value);
        else
            rowData.setColor(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomColor();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomColor(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // The event targets sidebarId with flags (false, true); the other ids and the activity are
        // not read.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withFlags(false, true));
    }
}
