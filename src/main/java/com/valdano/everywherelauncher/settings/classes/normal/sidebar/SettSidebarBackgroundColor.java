/*
 * Picks the sidebar's background color with BaseColorSetting, storing it either as a global
 * default in MainApp preferences or on the Sidebar row. The row's use-custom flag says which store
 * applies. This color is separate from the one handled by SettSidebarColor: each has its own
 * preference, row field and flag. addMultiSettingForIds posts an UpdateSidebarEvent with flags
 * (false, true).
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

public class SettSidebarBackgroundColor extends BaseColorSetting<Sidebar> {
    public SettSidebarBackgroundColor() {
        // Hands over the background-color view ids and title; the null argument is forwarded
        // unchanged.
        super(Sidebar.class, R.id.vSidebarBackgroundColor, R.id.setSidebarBackgroundColorDefault,
                R.id.setSidebarBackgroundColorCustom, R.id.setSidebarBackgroundColorUseCustom,
                R.string.settings_sidebar_background_color, null);
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // With useDefault true, the preference color is boxed and returned; otherwise the row's
        // background color is returned.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().sidebarBackgroundColor()) : rowData.getBackgroundColor();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // Default writes go to the shared preference, custom writes only to this row's background
        // color.
        if (isDefault)
            MainApp.getPrefs().sidebarBackgroundColor(value);
        else
            rowData.setBackgroundColor(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomBackgroundColor();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomBackgroundColor(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Notifies about sidebarId only, with the same flag pair used by the sidebar color
        // setting.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withFlags(false, true));
    }
}
