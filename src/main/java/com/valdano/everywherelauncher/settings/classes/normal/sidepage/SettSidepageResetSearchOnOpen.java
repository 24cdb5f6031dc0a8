/*
 * Keeps whether a sidebar's search is reset when its sidepage opens. The value is stored as the
 * app-wide preference when useDefault is true and on the given Sidebar otherwise. isUseCustom and
 * setUseCustom handle the Sidebar's own flag for whether its value applies. addMultiSettingForIds
 * builds an UpdateSidebarEvent for the sidebar id and gives it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettSidepageResetSearchOnOpen extends BaseBooleanSetting<Sidebar>
{


    public SettSidepageResetSearchOnOpen()
    {
        super(Sidebar.class, R.id.vSidepageResetSearchOnOpen, R.id.setSidepageResetSearchOnOpenDefault, R.id.setSidepageResetSearchOnOpenCustom, R.id.setSidepageResetSearchOnOpenUseCustom, R.string.settings_sidepage_reset_search_on_open, null);
    }

    @Override
    public Boolean getValue(Sidebar option, boolean useDefault)
    {
        // useDefault selects the global preference (true) or this sidebar's field (false).
        if (useDefault)
            return MainApp.getPrefs().sidepageResetSearchOnOpen();
        else
            return option.getSidepageResetSearchOnOpen();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Boolean value)
    {
        if (useDefault)
            MainApp.getPrefs().sidepageResetSearchOnOpen(value);
        else
            option.setSidepageResetSearchOnOpen(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageResetSearchOnOpenUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageResetSearchOnOpenUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        // This is the only sidepage setting here that passes false for both update flags; the
        // others pass (false, true). updateSidepage is still set on the event.
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, false));
    }
}
