/*
 * Follows the sidebar animation setting's pattern, but for the background animation, whose ids
 * come from BackgroundAnim. getValue and setValue route to MainApp preferences when the default
 * flag is set and to the Sidebar row otherwise. The use-custom flag on the row records which of
 * the two is in effect. Spinner positions are translated to ids and back through the enum, and a
 * change posts an UpdateSidebarEvent keyed by the old settings id, without recreate().
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.BackgroundAnim;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarAnimationBackground extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarAnimationBackground()
    {
        super(Sidebar.class, R.id.vAnimationBackground, R.id.setBackgroundAnimationDefault, R.id.setBackgroundAnimationCustom, R.id.setBackgroundAnimationUseCustom, R.string.settings_background_animation, BackgroundAnim.getSpinnerItems());
    }

    /**
     * Position equals the ordinal of the constant found by id, so the spinner items from
     * BackgroundAnim.getSpinnerItems() have to be listed in declaration order for the index to
     * point at the right entry.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return BackgroundAnim.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return BackgroundAnim.getByPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().sidebarBackgroundAnimId();
        else
            return value.getBackgroundAnimId();
    }

    /**
     * Only one store is written per call, and the row's use-custom flag is left as it was;
     * switching that flag is done separately through setUseCustom.
     */
    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().sidebarBackgroundAnimId(valueToSet);
        else
            value.setBackgroundAnimId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isBackgroundAnimUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setBackgroundAnimUseCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).withReload(false, true));
    }
}
