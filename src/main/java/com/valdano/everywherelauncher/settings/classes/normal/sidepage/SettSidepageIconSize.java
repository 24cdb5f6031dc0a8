/*
 * Keeps the sidepage icon size as a single number setting. The value is stored as the app-wide
 * preference when useDefault is true and on the given Sidebar otherwise. isUseCustom and
 * setUseCustom manage the Sidebar's flag for whether its own size applies. addMultiSettingForIds
 * builds an UpdateSidebarEvent for the sidebar id, marked with updateSidepage and flags (false,
 * true), and passes it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidepageIconSize extends BaseNumberSetting<Sidebar>
{
    public SettSidepageIconSize()
    {
        // The numeric arguments 4, 100 and 1 and the dp label resource go to BaseNumberSetting,
        // where they shape how the value is offered.
        super(Sidebar.class, R.id.vSidepageIconSize, R.id.setSidepageIconSizeDefault, R.id.setSidepageIconSizeCustom, R.id.setSidepageIconSizeUseCustom, R.string.settings_sidebar_icon_size, null, 4, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar option, boolean useDefault)
    {
        // With useDefault true this reads the global icon size. With false it reads this sidebar's
        // size.
        if (useDefault)
            return MainApp.getPrefs().sidepageIconSize();
        else
            return option.getSidepageIconSize();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Integer value)
    {
        // Writes to whichever store getValue reads for the same useDefault.
        if (useDefault)
            MainApp.getPrefs().sidepageIconSize(value);
        else
            option.setSidepageIconSize(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageIconSizeUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageIconSizeUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
