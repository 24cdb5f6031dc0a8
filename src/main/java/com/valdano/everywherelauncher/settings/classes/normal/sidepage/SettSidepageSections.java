/*
 * Keeps whether the sidepage shows sections. The value lives in the app-wide preferences when
 * useDefault is true and on the given Sidebar otherwise. isUseCustom and setUseCustom keep the
 * Sidebar's flag for whether its own value applies. addMultiSettingForIds builds an
 * UpdateSidebarEvent for the sidebar id, marked with updateSidepage and flags (false, true), and
 * gives it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettSidepageSections extends BaseBooleanSetting<Sidebar>
{


    public SettSidepageSections()
    {
        super(Sidebar.class, R.id.vSidepageSections, R.id.setShowSectionsDefault, R.id.setShowSectionsCustom, R.id.setShowSectionsUseCustom, R.string.setting_show_sections, null);
    }

    @Override
    public Boolean getValue(Sidebar option, boolean useDefault)
    {
        // useDefault true reads the global preference; false reads this sidebar's value.
        if (useDefault)
            return MainApp.getPrefs().sidepageShowSections();
        else
            return option.getSidepageShowSections();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Boolean value)
    {
        // The write goes to the same store getValue reads for the same useDefault.
        if (useDefault)
            MainApp.getPrefs().sidepageShowSections(value);
        else
            option.setSidepageShowSections(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageShowSectionsUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageShowSectionsUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
