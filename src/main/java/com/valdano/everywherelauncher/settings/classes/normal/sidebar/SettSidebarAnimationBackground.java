/*
 * Edits the sidebar's background animation through a spinner of BackgroundAnim.getTitles(). The
 * BackgroundAnim id lives in one of two places: the global default in MainApp preferences or the
 * Sidebar row. The row's use-custom flag decides which applies. The selection-index methods
 * convert between that id and the spinner position. addMultiSettingForIds posts an
 * UpdateSidebarEvent with flags (false, true), but unlike the main animation setting it does not
 * call withAnimationChanged().
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.BackgroundAnim;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarAnimationBackground extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarAnimationBackground() {
        // Registers the background-animation view ids, title and BackgroundAnim titles with
        // BaseSpinnerSetting.
        super(Sidebar.class, R.id.vAnimationBackground, R.id.setBackgroundAnimationDefault,
                R.id.setBackgroundAnimationCustom, R.id.setBackgroundAnimationUseCustom, R.string.settings_background_animation, null, BackgroundAnim.getTitles());
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // useDefault true yields the preference id; false yields the row's background animation id
        // without checking the use-custom flag.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().sidebarBackgroundAnimId()) : rowData.getBackgroundAnimId();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // A default write replaces the shared preference; a custom write replaces only this row's
        // id.
        if (isDefault)
            MainApp.getPrefs().sidebarBackgroundAnimId(value);
        else
            rowData.setBackgroundAnimId(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomBackgroundAnim();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomBackgroundAnim(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Posts for sidebarId with flags (false, true); no withAnimationChanged() call is made
        // here.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withFlags(false, true));
    }

    @Override
    public int toSelectionIndex(int dbValue) {
        // Turns a stored BackgroundAnim id into the constant's ordinal for the spinner.
        return BackgroundAnim.getById(dbValue).ordinal();
    }

    @Override
    public int fromSelectionIndex(int selectionIndex) {
        // Turns a spinner position back into the BackgroundAnim id that is stored.
        return BackgroundAnim.getByIndex(selectionIndex).getId();
    }
}
