package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

/**
 * Number setting for sidebar icon padding, kept either per sidebar or in the global preferences.
 */
public class SettSidebarIconPadding extends BaseNumberSetting<Sidebar> {

    public SettSidebarIconPadding() {
        // Custom values run from 0 to 100 in steps of 1 and are shown with the dp format string,
        // so zero padding is allowed.
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarIconPadding,                       // root view id
                R.id.setSidebarIconPaddingDefault,              // id of the row for setting to follow global
                R.id.setSidebarIconPaddingCustom,               // id of the row for setting to follow custom value
                R.id.setSidebarIconPaddingUseCustom,            // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_icon_padding,         // setting title string resource

                0,                                              // min. value for the custom values
                100,                                            // max. value for the custom values
                1,                                              // interval for the custom values
                R.string.number1_dp,                            // string resource for number formatting

                true
        );
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and the app-wide preference is read
        // instead.
        if (forGlobal)
            return MainApp.getPrefs().sidebarIconPadding();
        else
            return object.getIconPadding();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarIconPadding(val);
        else
            object.setIconPadding(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomIconPadding();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomIconPadding(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Asks for a layout update as well as a data update for the changed sidebar only; the
        // other ids are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
