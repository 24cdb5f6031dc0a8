/*
 * Edits a sidebar's stick mode through a spinner of SidebarStickMode labels. Spinner indexes are
 * enum ordinals and stored values are enum ids, converted by the two mapping methods. Reads and
 * writes go to the global preferences or to the given Sidebar depending on forGlobal, with the
 * sidebar's use-custom flag marking which is in effect.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarStickMode;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarStickMode extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarStickMode() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vStickMode,                                // root view id
                R.id.setStickModeDefault,                       // id of the row for setting to follow global
                R.id.setStickModeCustom,                        // id of the row for setting to follow custom value
                R.id.setStickModeUseCustom,                     // id of the view indicating whether to use the custom setting
                R.string.sidebar_stick_mode,                    // setting title string resource
                SidebarStickMode.getLabels()                    // labels of the possible values
        );
    }

    @Override
    public int getPositionForValue(int value) {
        // Looks up the constant by stored id and uses its ordinal as the spinner index.
        return SidebarStickMode.fromId(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos) {
        // Returns the id of the constant at the selected index; that id is what setValue stores.
        return SidebarStickMode.fromPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        if (forGlobal)
            return MainApp.getPrefs().sidebarStickModeId();
        else
            return object.getStickModeId();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Writes either the app-wide preference or this sidebar's field, never both in one call.
        if (forGlobal)
            MainApp.getPrefs().sidebarStickModeId(val);
        else
            object.setStickModeId(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        // The use-custom flag exists only per sidebar, so it is always read from the object.
        return object.getUseCustomStickMode();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomStickMode(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Posts the same layout and data update as the other grid-affecting sidebar settings, for
        // the given sidebar id.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withLayoutUpdate().withDataUpdate(false, true));
    }
}
