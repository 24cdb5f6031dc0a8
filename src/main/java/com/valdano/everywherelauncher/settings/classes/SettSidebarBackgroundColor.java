/*
 * Connects the sidebar background color to a color setting. The Integer color is stored either as
 * the global sidebarBackgroundColor preference or on the Sidebar row, chosen by the returnDefault
 * or setDefault flag. A separate per-row flag, read and written by isUseCustom and setUseCustom,
 * says whether the row's own color applies. Changes are announced by posting an UpdateSidebarEvent
 * for the old settings id with withReload(false, true).
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

public class SettSidebarBackgroundColor extends BaseColorSetting<Sidebar>
{
    public SettSidebarBackgroundColor()
    {
        super(Sidebar.class, R.id.vSidebarBackgroundColor, R.id.setSidebarBackgroundColorDefault, R.id.setSidebarBackgroundColorCustom, R.id.setSidebarBackgroundColorUseCustom, R.string.settings_sidebar_background_color);
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().sidebarBackgroundColor();
        else
            return value.getBackgroundColor();
    }

    /**
     * With setDefault true the passed Sidebar is ignored and only the preference is written.
     */
    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().sidebarBackgroundColor(valueToSet);
        else
            value.setBackgroundColor(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isBackgroundColorUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setBackgroundColorUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, true));
    }
}
