/*
 * Keeps one sidebar's sidepage animation, shown in a spinner, as either the app-wide preference or
 * the sidebar's own value. getValue and setValue choose the store by useDefault: true means
 * MainApp.getPrefs(), false means the given Sidebar. isUseCustom and setUseCustom keep the
 * Sidebar's separate flag for whether its own value applies. The stored number is an animation id,
 * and the two index methods translate it to and from a spinner position. addMultiSettingForIds
 * builds an UpdateSidebarEvent for the sidebar id and hands it to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidepage;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarAnim;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidepageAnimation extends BaseSpinnerSetting<Sidebar>
{


    public SettSidepageAnimation()
    {
        // Spinner entries come from SidebarAnim.getSpinnerItems(), so the index methods below must
        // agree with the order of that list.
        super(Sidebar.class, R.id.vAnimationSidepage, R.id.setSidepageAnimationDefault, R.id.setSidepageAnimationCustom, R.id.setSidepageAnimationUseCustom, R.string.settings_sidepage_animation, null, SidebarAnim.getSpinnerItems());
    }

    @Override
    public int toSelectionIndex(int value)
    {
        // The stored id is resolved with getById, and that constant's enum ordinal becomes the
        // selection index.
        return SidebarAnim.getById(value).ordinal();
    }

    @Override
    public int fromSelectionIndex(int position)
    {
        // This reverses toSelectionIndex: getByIndex picks the constant at the position, and its
        // id, not the position, is what gets stored.
        return SidebarAnim.getByIndex(position).getId();
    }

    @Override
    public Integer getValue(Sidebar option, boolean useDefault)
    {
        if (useDefault)
            return MainApp.getPrefs().sidepageAnimId();
        else
            return option.getSidepageAnimId();
    }

    @Override
    public void setValue(Sidebar option, boolean useDefault, Integer value)
    {
        if (useDefault)
            MainApp.getPrefs().sidepageAnimId(value);
        else
            option.setSidepageAnimId(value);
    }

    @Override
    public boolean isUseCustom(Sidebar option)
    {
        return option.getSidepageAnimUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar option, boolean value)
    {
        option.setSidepageAnimUseCustom(value);
    }

    @Override
    public void addMultiSettingForIds(int mSettingsMode, FragmentActivity activity, long sidebarHandleId, long sidebarId, long sidebarFolderId)
    {
        BusProvider.getInstance().c(new UpdateSidebarEvent(sidebarId).updateSidepage().setUpdateFlags(false, true));
    }
}
