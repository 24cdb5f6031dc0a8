package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

/**
 * Number setting for the number of text lines under sidebar items, kept either per sidebar or in
 * the global preferences.
 */
public class SettSidebarTextLines extends BaseNumberSetting<Sidebar> {

    public SettSidebarTextLines() {
        // Custom values are limited to 0, 1 or 2 and shown with the plain number format, not the
        // dp one.
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarTextLines,                         // root view id
                R.id.setSidebarTextLinesDefault,                // id of the row for setting to follow global
                R.id.setSidebarTextLinesCustom,                 // id of the row for setting to follow custom value
                R.id.setSidebarTextLinesUseCustom,              // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_text_lines,           // setting title string resource

                0,                                              // min. value for the custom values
                2,                                              // max. value for the custom values
                1,                                              // interval for the custom values
                R.string.number1,                               // string resource for number formatting

                false
        );
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and the app-wide preference is read
        // instead.
        if (forGlobal)
            return MainApp.getPrefs().sidebarTextLines();
        else
            return object.getTextLines();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarTextLines(val);
        else
            object.setTextLines(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomTextLines();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomTextLines(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Asks for a layout update as well as a data update for the changed sidebar only; the
        // other ids are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
