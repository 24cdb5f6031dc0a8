/*
 * Binds a sidebar's height mode to a spinner whose choices are the SidebarLengthMode labels.
 * Stored values are enum ids, while spinner positions are ordinals, and the two mapping overrides
 * translate between them. Values are read from and written to either the global preferences or the
 * given Sidebar, chosen by forGlobal, and the sidebar's own use-custom flag marks which source
 * applies. Each change posts an UpdateSidebarEvent for that sidebar.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarLengthMode;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarHeightMode extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarHeightMode() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vHeightMode,                               // root view id
                R.id.setHeightModeDefault,                      // id of the row for setting to follow global
                R.id.setHeightModeCustom,                       // id of the row for setting to follow custom value
                R.id.setHeightModeUseCustom,                    // id of the view indicating whether to use the custom setting
                R.string.sidebar_height_mode,                   // setting title string resource
                SidebarLengthMode.getLabels()                   // labels of the possible values
        );
    }

    @Override
    public int getPositionForValue(int value) {
        // Turns a stored id into a spinner index through the constant's ordinal; since saved data
        // holds ids, reordering the enum moves positions without changing what was stored.
        return SidebarLengthMode.fromId(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos) {
        // Reverse direction: the selected index picks a constant, and its id, not the index, is
        // what gets persisted.
        return SidebarLengthMode.fromPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        // forGlobal true reads the app-wide preference; false reads the value kept on this
        // particular sidebar.
        if (forGlobal)
            return MainApp.getPrefs().sidebarHeightModeId();
        else
            return object.getHeightModeId();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        if (forGlobal)
            MainApp.getPrefs().sidebarHeightModeId(val);
        else
            object.setHeightModeId(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomHeightMode();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomHeightMode(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Requests a layout update as well as a data update for the sidebar whose id was passed;
        // handleId and itemId are not used.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
