/*
 * Stores the main sidebar color, an Integer, either in the global sidebarColor preference or on a
 * single Sidebar row. The flag argument of getValue and setValue picks the store, and the row's
 * colorUseCustom flag marks which of the two the row uses. After an edit it posts an
 * UpdateSidebarEvent for the old settings id with withReload(false, true), matching the
 * background-color setting.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseColorSetting;

public class SettSidebarColor extends BaseColorSetting<Sidebar>
{
    public SettSidebarColor()
    {
        super(Sidebar.class, R.id.vSidebarColor, R.id.setSidebarColorDefault, R.id.setSidebarColorCustom, R.id.setSidebarColorUseCustom, R.string.settings_color);
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().sidebarColor();
        else
            return value.getColor();
    }

    /**
     * Writing the row value does not set colorUseCustom; callers set that flag through
     * setUseCustom.
     */
    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().sidebarColor(valueToSet);
        else
            value.setColor(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isColorUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setColorUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, true));
    }
}
