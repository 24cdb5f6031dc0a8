package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseBooleanSetting;

/**
 * On/off setting that inverts the list order of a sidebar, kept either per sidebar or in the
 * global preferences.
 */
public class SettSidebarInvertOrder extends BaseBooleanSetting<Sidebar> {

    public SettSidebarInvertOrder() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vInvertListOrder,                          // root view id
                R.id.setInvertListOrderDefault,                 // id of the row for setting to follow global
                R.id.setInvertListOrderCustom,                  // id of the row for setting to follow custom value
                R.id.setInvertListOrderUseCustom,                   // id of the view indicating whether to use the custom setting
                R.string.setting_invert_list_order              // setting title string resource
        );
    }

    @Override
    public Boolean getValue(Sidebar object, boolean forGlobal) {
        // With forGlobal the sidebar object is ignored and the app-wide preference is read
        // instead.
        if (forGlobal)
            return MainApp.getPrefs().sidebarInvertOrder();
        else
            return object.getInvertOrder();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Boolean val) {
        // Writes exactly one target, the global preference or the sidebar field, never both.
        if (forGlobal)
            MainApp.getPrefs().sidebarInvertOrder(val);
        else
            object.setInvertOrder(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomInvertOrder();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomInvertOrder(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Posts only a data update with the flags true, false and no layout update, unlike the
        // grid and icon settings.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withDataUpdate(true, false));
    }
}
