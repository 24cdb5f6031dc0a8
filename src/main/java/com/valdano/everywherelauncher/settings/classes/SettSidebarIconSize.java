package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

/**
 * Number setting for the sidebar icon size, kept either per sidebar or in the global preferences.
 */
public class SettSidebarIconSize extends BaseNumberSetting<Sidebar> {

    public SettSidebarIconSize() {
        // The lower bound is 4, not the 0 used for padding and spacing; custom values step by 1 up
        // to 100 and are shown in dp.
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarIconSize,                          // root view id
                R.id.setSidebarIconSizeDefault,                 // id of the row for setting to follow global
                R.id.setSidebarIconSizeCustom,                  // id of the row for setting to follow custom value
                R.id.setSidebarIconSizeUseCustom,               // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_icon_size,            // setting title string resource

                4,                                              // min. value for the custom values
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
            return MainApp.getPrefs().sidebarIconSize();
        else
            return object.getIconSize();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarIconSize(val);
        else
            object.setIconSize(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomIconSize();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomIconSize(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Asks for a layout update as well as a data update for the changed sidebar only; the
        // other ids are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
