/*
 * Keeps the number of text lines shown on the sidepage as a single number setting. The value is
 * stored in the app-wide preferences when useDefault is true and on the given Sidebar otherwise.
 * isUseCustom and setUseCustom manage the Sidebar's flag for whether its own count applies.
 * addMultiSettingForIds builds an UpdateSidebarEvent for the sidebar id with updateSidepage and
 * flags (false, true) and hands it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidepageTextLines extends BaseNumberSetting<Sidebar>
{
    public SettSidepageTextLines()
    {
        // The numeric arguments 0, 2 and 1 and the plain number label go to BaseNumberSetting.
        // Here false is passed where the icon size setting passes true.
        super(Sidebar.class, R.id.vSidepageTextLines, R.id.setSidepageTextLinesDefault, R.id.setSidepageTextLinesCustom, R.id.setSidepageTextLinesUseCustom, R.string.settings_sidebar_text_lines, null, 0, 2, 1, R.string.number1, false);
    }

    @Override
    public Integer getValue(Sidebar option, boolean useDefault)
    {
        // With useDefault true this reads the global text-line count. With false it reads this
        // sidebar's count.
        if (useDefault)
            return MainApp.getPrefs().sidepageTextLines();
        else
            return option.getSidepageTextLines();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Integer value)
    {
        // Writes to the store getValue reads for the same useDefault.
        if (useDefault)
            MainApp.getPrefs().sidepageTextLines(value);
        else
            option.setSidepageTextLines(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageTextLinesUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageTextLinesUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
