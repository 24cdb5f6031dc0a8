/*
 * Adapts the T9 toggle to the shared boolean-setting row, reading and writing the app-wide prefs
 * when global is true and the given Sidebar otherwise. A Sidebar flag chooses the custom value,
 * and a sidebar update event is posted after a change.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseBooleanSetting;

public class SettSidepageUseT9 extends BaseBooleanSetting<Sidebar>
{
    public SettSidepageUseT9()
    {
        super(Sidebar.class, R.id.vUseT9, R.id.setUseT9Default, R.id.setUseT9Custom, R.id.setUseT9UseCustom, R.string.setting_use_t9, null);
    }

    @Override
    public Boolean getValue(Sidebar item, boolean global)
    {
        // Boolean.valueOf boxes the prefs value to match the Sidebar getter; item is not read in
        // the global branch.
        return global ? Boolean.valueOf(MainApp.getPrefs().enableT9()) : item.getEnableT9();
    }

    @Override
    public void setValue(Sidebar item, boolean global, Boolean value)
    {
        if (global)
            MainApp.getPrefs().enableT9(value);
        else
            item.setEnableT9(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item)
    {
        return item.getUseCustomEnableT9();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean custom)
    {
        item.setUseCustomEnableT9(custom);
    }

    @Override
    public void addMultiSettingFor(int color, FragmentActivity activity, long handleId, long sidebarId, long sidebarPageId)
    {
        // Uses only sidebarId, posting the same update event and flags as the side page text size
        // setting.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withUpdate().withFlags(false, true));
    }
}
