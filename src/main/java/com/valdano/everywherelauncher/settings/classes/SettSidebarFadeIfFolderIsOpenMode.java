/*
 * Spinner setting for how the sidebar fades while a folder is open. It stores a
 * SidebarFadeWithOpenedFolderMode id either in the global sidebarFadeModeIfFolderIsOpenId
 * preference or on the Sidebar row, chosen by the default flag. Spinner positions map to enum
 * ordinals and back through getByPosition, and the row's use-custom flag picks which stored id
 * applies. Like the sidebar animation setting, its change event for the old settings id calls
 * recreate() followed by withReload(false, true).
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarFadeWithOpenedFolderMode;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarFadeIfFolderIsOpenMode extends BaseSpinnerSetting<Sidebar>
{
    public SettSidebarFadeIfFolderIsOpenMode()
    {
        super(Sidebar.class, R.id.vFadeIfFolderIsOpenMode, R.id.setSidebarFadeIfFolderIsOpenModeDefault, R.id.setSidebarFadeIfFolderIsOpenModeCustom, R.id.setSidebarFadeIfFolderIsOpenModeUseCustom, R.string.sidebar_fade_with_opened_folder_mode, SidebarFadeWithOpenedFolderMode.getSpinnerItems());
    }

    /**
     * For an id whose constant has ordinal 2, position 2 is selected, and getValueForPosition(2)
     * returns that id only if getByPosition follows declaration order.
     */
    @Override
    public int getPositionForValue(int value)
    {
        return SidebarFadeWithOpenedFolderMode.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int pos)
    {
        return SidebarFadeWithOpenedFolderMode.getByPosition(pos).getId();
    }

    @Override
    public Integer getValue(Sidebar value, boolean returnDefault)
    {
        if (returnDefault)
            return MainApp.getPrefs().sidebarFadeModeIfFolderIsOpenId();
        else
            return value.getFadeModeIfFolderIsOpenId();
    }

    @Override
    public void setValue(Sidebar value, boolean setDefault, Integer valueToSet)
    {
        if (setDefault)
            MainApp.getPrefs().sidebarFadeModeIfFolderIsOpenId(valueToSet);
        else
            value.setFadeModeIfFolderIsOpenId(valueToSet);
    }

    @Override
    public boolean isUseCustom(Sidebar value)
    {
        return value.isFadeModeIfFolderIsOpenUseCustom();
    }

    @Override
    public void setUseCustom(Sidebar value, boolean useCustom)
    {
        value.setFadeModeIfFolderIsOpenUseCustom(useCustom);
    }

    /**
     * The sidebar animation type is the only other setting here that adds recreate() to the event;
     * the remaining animation and color settings post withReload(false, true) alone.
     */
    @Override
    public void onSettingChanged(int settingId, long newSettId, long oldSettId, long reserved)
    {
        BusProvider.getInstance().post(new UpdateSidebarEvent(oldSettId).recreate().withReload(false, true));
    }
}
