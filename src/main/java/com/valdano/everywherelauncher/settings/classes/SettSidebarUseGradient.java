package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

/**
 * On/off setting for drawing the sidebar with a gradient, kept either per sidebar or in the global
 * preferences.
 */
public class SettSidebarUseGradient extends BaseBooleanSetting<Sidebar> {

    public SettSidebarUseGradient() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarUseGradient,                       // root view id
                R.id.setSidebarGradientDefault,                 // id of the row for setting to follow global
                R.id.setSidebarGradientCustom,                  // id of the row for setting to follow custom value
                R.id.setSidebarGradientUseCustom,               // id of the view indicating whether to use the custom setting
                R.string.settings_sidebar_use_gradient          // setting title string resource
        );
    }

    @Override
    public Boolean getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and the app-wide preference is read
        // instead.
        if (forGlobal)
            return MainApp.getPrefs().sidebarUseGradient();
        else
            return object.getUseGradient();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Boolean val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarUseGradient(val);
        else
            object.setUseGradient(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomGradient();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomGradient(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Asks for a layout update as well as a data update for the changed sidebar only; the
        // other ids are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
