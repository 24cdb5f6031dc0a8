package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

/**
 * Number setting for sidebar text size, kept either per sidebar or in the global preferences.
 */
public class SettSidebarTextSize extends BaseNumberSetting<Sidebar> {

    public SettSidebarTextSize() {
        // Custom values run from 0 to 100 in steps of 1 and are shown with the dp format string.
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarTextSize,                          // root view id
                R.id.setSidebarTextSizeDefault,                 // id of the row for setting to follow global
                R.id.setSidebarTextSizeCustom,                  // id of the row for setting to follow custom value
                R.id.setSidebarTextSizeUseCustom,               // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_text_size,            // setting title string resource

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
            return MainApp.getPrefs().sidebarTextSize();
        else
            return object.getTextSize();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarTextSize(val);
        else
            object.setTextSize(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomTextSize();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomTextSize(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Posts only a data update with the flags true, false and no layout update, unlike the
        // icon size setting.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withDataUpdate(true, false));
    }
}
