/*
 * Keeps whether the sidepage shows a counter with its sections. When useDefault is true the value
 * is the app-wide preference, otherwise the given Sidebar's own field. A second per-sidebar flag,
 * handled by isUseCustom and setUseCustom, records whether that sidebar's value applies.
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

public class SettSidepageSectionsCounter extends BaseBooleanSetting<Sidebar>
{


    public SettSidepageSectionsCounter()
    {
        super(Sidebar.class, R.id.vSidepageSectionsCounter, R.id.setShowSectionsCounterDefault, R.id.setShowSectionsCounterCustom, R.id.setShowSectionsCounterUseCustom, R.string.setting_show_sections_counter, null);
    }

    @Override
    public Boolean getValue(Sidebar option, boolean useDefault)
    {
        // useDefault picks the store: the preference from MainApp.getPrefs() for true, this
        // sidebar's field for false.
        if (useDefault)
            return MainApp.getPrefs().sidepageShowSectionsCounter();
        else
            return option.getSidepageShowSectionsCounter();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Boolean value)
    {
        // Writes where getValue reads for the same useDefault.
        if (useDefault)
            MainApp.getPrefs().sidepageShowSectionsCounter(value);
        else
            option.setSidepageShowSectionsCounter(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageShowSectionsCounterUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageShowSectionsCounterUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
