/*
 * Binds the sidebar animation choice, a SidebarAnim id, to a spinner setting. The value either
 * follows the app-wide default in MainApp preferences or uses a value stored on one Sidebar row.
 * The spinner works in positions while storage holds enum ids, so the two converter methods
 * translate between them. The returnDefault and setDefault flags pick which store getValue and
 * setValue touch. After a change, an UpdateSidebarEvent for the previous settings id is posted on
 * the shared bus.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarAnim;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarAnimation extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarAnimation()
    {
        super(Sidebar.class, R.id.vAnimationSidebar, R.id.setSidebarAnimationDefault, R.id.setSidebarAnimationCustom, R.id.setSidebarAnimationUseCustom, R.string.settings_sidebar_animation, SidebarAnim.getSpinnerItems());
    }

    /**
     * Maps a stored id to its spinner index through the enum ordinal. For example, an id whose
     * constant is declared third gives position 2, and getValueForPosition must return that same
     * id for position 2 so a saved choice reselects correctly.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return SidebarAnim.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return SidebarAnim.getByPosition(pos).getId();
    }

    /**
     * With returnDefault true the Sidebar argument is not read at all, so the global preference is
     * returned whichever row is passed.
     */
    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().sidebarAnimId();
        else
            return value.getAnimId();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().sidebarAnimId(valueToSet);
        else
            value.setAnimId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isAnimUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setAnimUseCustom(useCustom);
    }

    /**
     * This event also calls recreate() before withReload(false, true); the background-animation
     * and duration settings post the same event without it.
     */
    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).recreate().withReload(false, true));
    }
}
