/*
 * Keeps whether the sidepage shows a scroll indicator. When useDefault is true it uses the
 * app-wide preference, otherwise the given Sidebar's own value. A per-sidebar flag, read by
 * isUseCustom and set by setUseCustom, records whether that sidebar's value applies.
 * addMultiSettingForIds builds an UpdateSidebarEvent for the sidebar id with updateSidepage and
 * flags (false, true) and passes it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettSidepageScrollIndicator extends BaseBooleanSetting<Sidebar>
{
    public SettSidepageScrollIndicator()
    {
        super(Sidebar.class, R.id.vSidepageScrollIndicator, R.id.setShowScrollIndicatorDefault, R.id.setShowScrollIndicatorCustom, R.id.setShowScrollIndicatorUseCustom, R.string.setting_show_scroll_indicator, null);
    }

    @Override
    public Boolean getValue(Sidebar option, boolean useDefault)
    {
        // With useDefault true this reads the preference from MainApp.getPrefs(). With false it
        // reads only this sidebar's stored choice.
        if (useDefault)
            return MainApp.getPrefs().sidepageShowScrollIndicator();
        else
            return option.getSidepageShowScrollIndicator();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Boolean value)
    {
        // Writes to the store getValue reads for the same useDefault.
        if (useDefault)
            MainApp.getPrefs().sidepageShowScrollIndicator(value);
        else
            option.setSidepageShowScrollIndicator(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageShowScrollIndicatorUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageShowScrollIndicatorUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
