/*
 * Controls how a Sidebar fades while a folder is open, chosen from a spinner of
 * SidebarFadeWithOpenedFolderMode values. The persisted value is the mode id, and toSelectionIndex
 * and fromSelectionIndex map it to and from the spinner position via the enum ordinal. A separate
 * flag on the Sidebar says whether the sidebar uses its own mode or the global default from the
 * app preferences. pDefault tells getValue and setValue which of those two stores to touch.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarFadeWithOpenedFolderMode;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarFadeIfFolderIsOpenMode extends BaseSpinnerSetting<Sidebar> {
    public SettSidebarFadeIfFolderIsOpenMode() {
        super(Sidebar.class, R.id.vFadeIfFolderIsOpenMode, R.id.setSidebarFadeIfFolderIsOpenModeDefault, R.id.setSidebarFadeIfFolderIsOpenModeCustom, R.id.setSidebarFadeIfFolderIsOpenModeUseCustom, R.string.sidebar_fade_with_opened_folder_mode, null, SidebarFadeWithOpenedFolderMode.getSpinnerItems());
    }

    @Override
    public int toSelectionIndex(int pPosition) {
        // Example: if the mode with id 3 sits at ordinal 1, the spinner shows entry 1 for a stored
        // 3.
        return SidebarFadeWithOpenedFolderMode.getById(pPosition).ordinal();
    }

    @Override
    public int fromSelectionIndex(int pSelIdx) {
        return SidebarFadeWithOpenedFolderMode.getByIndex(pSelIdx).getId();
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().sidebarFadeModeIfFolderIsOpenId()) : pSidebar.getSidebarFadeModeIfFolderIsOpenId();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().sidebarFadeModeIfFolderIsOpenId(pValue);
        else
            pSidebar.setSidebarFadeModeIfFolderIsOpenId(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getSidebarFadeModeIfFolderIsOpenUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setSidebarFadeModeIfFolderIsOpenUseCustom(pUseCustom);
    }

    /**
     * Requests a full update before setting the flag pair false, true. The grid, height mode and
     * icon size, padding and spacing settings post the same chain, and only pSidebarId is read.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withFullUpdate().withUpdates(false, true));
    }
}
