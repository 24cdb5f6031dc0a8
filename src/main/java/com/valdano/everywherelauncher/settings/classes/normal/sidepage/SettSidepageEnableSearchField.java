/*
 * Keeps the enable-search-field flag for a sidebar, either as the app-wide preference when
 * useDefault is true or as the given Sidebar's own value otherwise. A second per-sidebar flag,
 * read by isUseCustom and written by setUseCustom, records whether that sidebar's own value
 * applies. addMultiSettingForIds builds an UpdateSidebarEvent for the sidebar id, marked with
 * updateSidepage and flags (false, true), and passes it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettSidepageEnableSearchField extends BaseBooleanSetting<Sidebar>
{
    public SettSidepageEnableSearchField()
    {
        super(Sidebar.class, R.id.vEnableSearchField, R.id.setEnableSearchFieldDefault, R.id.setEnableSearchFieldCustom, R.id.setEnableSearchFieldUseCustom, R.string.setting_enable_search_field, null);
    }

    @Override
    public Boolean getValue(Sidebar option, boolean useDefault)
    {
        // With useDefault true this reads the preference from MainApp.getPrefs(). With false it
        // reads only this sidebar's value.
        if (useDefault)
            return MainApp.getPrefs().enableSearchField();
        else
            return option.getEnableSearchField();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Boolean value)
    {
        // This writes to the same store that getValue reads for the same useDefault, so reading
        // right after writing returns the new value.
        if (useDefault)
            MainApp.getPrefs().enableSearchField(value);
        else
            option.setEnableSearchField(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getEnableSearchFieldUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setEnableSearchFieldUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
