/*
 * Keeps whether the keyboard starts hidden for a sidebar. When useDefault is true the value is
 * read from and written to the app-wide preference, otherwise to the given Sidebar. A separate
 * per-sidebar flag, handled by isUseCustom and setUseCustom, records whether that sidebar's own
 * value applies. addMultiSettingForIds builds an UpdateSidebarEvent for the sidebar id with
 * updateSidepage and flags (false, true) and gives it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettSidepageHideKeyboardByDefault extends BaseBooleanSetting<Sidebar>
{
    public SettSidepageHideKeyboardByDefault()
    {
        super(Sidebar.class, R.id.vHideKeyboardDefaultly, R.id.setHideKeyboardDefaultlyDefault, R.id.setHideKeyboardDefaultlyCustom, R.id.setHideKeyboardDefaultlyUseCustom, R.string.setting_hide_keyboard_defaultly, null);
    }

    @Override
    public Boolean getValue(Sidebar option, boolean useDefault)
    {
        // useDefault picks the store: MainApp.getPrefs() for true, and this sidebar's own field
        // for false.
        if (useDefault)
            return MainApp.getPrefs().hideKeyboardDefaultly();
        else
            return option.getHideKeyboardDefaultly();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Boolean value)
    {
        // The value lands in the same store getValue reads for the same useDefault.
        if (useDefault)
            MainApp.getPrefs().hideKeyboardDefaultly(value);
        else
            option.setHideKeyboardDefaultly(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getHideKeyboardDefaultlyUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setHideKeyboardDefaultlyUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
