/*
 * Controls which sidebar animation is used, offered as a spinner of SidebarAnim.getTitles(). The
 * chosen SidebarAnim id is kept either as a MainApp preference default or on the Sidebar row, and
 * the row's use-custom flag chooses between them. The index methods translate ids to and from
 * spinner positions. Of all these settings, only this one marks its UpdateSidebarEvent with
 * withAnimationChanged().
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarAnim;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarAnimation extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarAnimation() {
        // Supplies the Sidebar type, the animation view ids and title, and the SidebarAnim titles
        // that fill the spinner.
        super(Sidebar.class, R.id.vAnimationSidebar, R.id.setSidebarAnimationDefault,
                R.id.setSidebarAnimationCustom, R.id.setSidebarAnimationUseCustom, R.string.settings_sidebar_animation, null, SidebarAnim.getTitles());
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // Returns a SidebarAnim id from the preference when useDefault is true, otherwise the
        // row's id.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().sidebarAnimId()) : rowData.getAnimId();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // The value is stored as given in whichever store isDefault picks.
        if (isDefault)
            MainApp.getPrefs().sidebarAnimId(value);
        else
            rowData.setAnimId(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomAnim();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomAnim(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Adds withAnimationChanged() on top of flags (false, true), a pair shared with the
        // background animation, duration and both color settings.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withAnimationChanged().withFlags(false, true));
    }

    @Override
    public int toSelectionIndex(int dbValue) {
        // getById resolves the stored id, and the ordinal gives the spinner position; ids and
        // positions need not match.
        return SidebarAnim.getById(dbValue).ordinal();
    }

    @Override
    public int fromSelectionIndex(int selectionIndex) {
        // Looks up the constant at the spinner position and returns its id for writeValue.
        return SidebarAnim.getByIndex(selectionIndex).getId();
    }
}
