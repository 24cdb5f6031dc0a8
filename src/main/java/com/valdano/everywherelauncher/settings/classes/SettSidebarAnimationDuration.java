/*
 * Exposes the sidebar animation duration as a numeric setting. It reads and writes either the
 * global sidebarAnimationDuration preference or the per-row animDuration of a Sidebar, depending
 * on the default flag. The constructor hands fixed numeric arguments and a millisecond-format
 * string resource to BaseNumberSetting, with no enum conversion involved. Any change posts an
 * UpdateSidebarEvent for the old settings id with withReload(false, true).
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.BaseNumberSetting;

public class SettSidebarAnimationDuration extends BaseNumberSetting<Sidebar>
{
    public SettSidebarAnimationDuration()
    {
        super(Sidebar.class, R.id.vAnimationDuration, R.id.setAnimationDurationDefault, R.id.setAnimationDurationCustom, R.id.setAnimationDurationUseCustom, R.string.settings_sidebar_animation_duration, 10, 5000, 10, R.string.number1_ms, false);
    }

    /**
     * The Sidebar argument is read only when returnDefault is false; the default branch depends
     * solely on MainApp.getPrefs().
     */
    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().sidebarAnimationDuration();
        else
            return value.getAnimDuration();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().sidebarAnimationDuration(valueToSet);
        else
            value.setAnimDuration(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isAnimDurationUseCustom();
    }

    /**
     * Toggles whether this row's duration overrides the global one. The stored duration is left
     * untouched, so turning custom off and on again keeps the earlier row value.
     */
    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setAnimDurationUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, true));
    }
}
