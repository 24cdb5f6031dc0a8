/*
 * Adapts the side page text size to the shared number-setting row. Reads and writes go to the
 * app-wide prefs when global is true and to the given Sidebar otherwise. A per-Sidebar flag
 * records whether the custom value is used, and a change triggers a sidebar update event.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidepageTextSize extends BaseNumberSetting<Sidebar>
{
    public SettSidepageTextSize()
    {
        super(Sidebar.class, R.id.vSidepageTextSize, R.id.setSidepageTextSizeDefault, R.id.setSidepageTextSizeCustom, R.id.setSidepageTextSizeUseCustom, R.string.settings_sidebar_text_size, null, 0, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar item, boolean global)
    {
        // Integer.valueOf boxes the prefs int so both branches yield an Integer. item is not read
        // in the global case, so it may be null there.
        return global ? Integer.valueOf(MainApp.getPrefs().sidepageTextSize()) : item.getSidepageTextSize();
    }

    @Override
    public void setValue(Sidebar item, boolean global, Integer value)
    {
        if (global)
            MainApp.getPrefs().sidepageTextSize(value);
        else
            item.setSidepageTextSize(value);
    }

    @Override
    public boolean isUseCustom(Sidebar item)
    {
        return item.getUseCustomSidepageTextSize();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean custom)
    {
        item.setUseCustomSidepageTextSize(custom);
    }

    @Override
    public void addMultiSettingForIds(int color, FragmentActivity activity, long handleId, long sidebarId, long sidebarPageId)
    {
        // Only sidebarId is used; the color, activity, handleId and sidebarPageId arguments are
        // ignored. The event for that sidebar carries withUpdate and the flags false, true.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withUpdate().withFlags(false, true));
    }
}
