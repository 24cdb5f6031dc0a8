/*
 * Edits a sidebar's open-position choice through a spinner of SidebarOpenPosition labels, storing
 * enum ids rather than spinner indexes. The view ids it binds are the
 * setSidebarResetScrollPosition rows. Like the other spinner settings, it reads and writes either
 * the global preference or the Sidebar's own field, and the sidebar's use-custom flag decides
 * which one is in effect.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarOpenPosition;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarOpenPosition extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarOpenPosition() {
        super(
                Sidebar.class,                                  // settings class
                R.id.vSidebarOpenPosition,                      // root view id
                R.id.setSidebarResetScrollPositionDefault,      // id of the row for setting to follow global
                R.id.setSidebarResetScrollPositionCustom,       // id of the row for setting to follow custom value
                R.id.setSidebarResetScrollPositionUseCustom,                    // id of the view indicating whether to use the custom setting
                R.string.setting_sidebar_scroll_position_on_open,    // setting title string resource
                SidebarOpenPosition.getLabels()                 // labels of the possible values
        );
    }

    @Override
    public int getPositionForValue(int value) {
        // Position is the ordinal of the constant found by id, so the spinner index follows enum
        // declaration order.
        return SidebarOpenPosition.fromId(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos) {
        // Maps the chosen index back to a constant and returns its id for storage.
        return SidebarOpenPosition.fromPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar object, boolean forGlobal) {
        // Selects the source by forGlobal: the global preference or this sidebar's stored id.
        if (forGlobal)
            return MainApp.getPrefs().sidebarOpenPositionId();
        else
            return object.getOpenPositionId();
    }

    @Override
    public void setValue(Sidebar object, boolean forGlobal, Integer val) {
        // Only one target changes per call, the global preference or the Sidebar field, never
        // both.
        if (forGlobal)
            MainApp.getPrefs().sidebarOpenPositionId(val);
        else
            object.setOpenPositionId(val);
    }

    @Override
    public boolean isUseCustom(Sidebar object) {
        return object.getUseCustomOpenPosition();
    }

    @Override
    public void setUseCustom(Sidebar object, boolean val) {
        object.setUseCustomOpenPosition(val);
    }

    @Override
    public void onSettingChanged(int settingId, long handleId, long sidebarId, long itemId) {
        // Unlike the layout-affecting settings, posts only withDataUpdate(false, false) and no
        // layout update, aimed at the sidebar id that was passed.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withDataUpdate(false, false));
    }
}
