package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

/**
 * Color setting for sidebar text, stored as an Integer color, either per sidebar or in the global
 * preferences.
 */
public class SettSidebarTextColor extends BaseColorSetting<Sidebar> {

    public SettSidebarTextColor() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarTextColor,                         // root view id
                R.id.setSidebarTextColorDefault,                // id of the row for setting to follow global
                R.id.setSidebarTextColorCustom,                 // id of the row for setting to follow custom value
                R.id.setSidebarTextColorUseCustom,              // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_text_color            // setting title string resource
        );
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and the app-wide preference is read
        // instead.
        if (forGlobal)
            return MainApp.getPrefs().sidebarTextColor();
        else
            return object.getTextColor();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarTextColor(val);
        else
            object.setTextColor(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomTextColor();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomTextColor(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Posts only a data update with the flags false, true; no layout update is requested for a
        // color change.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withDataUpdate(false, true));
    }
}
