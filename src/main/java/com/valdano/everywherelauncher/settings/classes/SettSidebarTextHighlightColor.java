package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

/**
 * Color setting for highlighted sidebar text, stored as an Integer color, either per sidebar or in
 * the global preferences.
 */
public class SettSidebarTextHighlightColor extends BaseColorSetting<Sidebar> {

    public SettSidebarTextHighlightColor() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarTextHighlightColor,                // root view id
                R.id.setSidebarTextHighlightColorDefault,       // id of the row for setting to follow global
                R.id.setSidebarTextHighlightColorCustom,        // id of the row for setting to follow custom value
                R.id.setSidebarTextHighlightColorUseCustom,     // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_text_highlight_color  // setting title string resource
        );
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and the app-wide preference is read
        // instead.
        if (forGlobal)
            return MainApp.getPrefs().sidebarTextHighlightColor();
        else
            return object.getTextHighlightColor();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarTextHighlightColor(val);
        else
            object.setTextHighlightColor(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomTextHighlightColor();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomTextHighlightColor(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Posts only a data update with the flags false, true; no layout update is requested, as
        // for the plain text color.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withDataUpdate(false, true));
    }
}
