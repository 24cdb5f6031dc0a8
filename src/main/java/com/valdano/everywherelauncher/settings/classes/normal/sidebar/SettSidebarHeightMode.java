/*
 * Picks the height mode of a Sidebar from a spinner of SidebarLengthMode values, and the mode id
 * is the stored value. toSelectionIndex and fromSelectionIndex convert between that id and a
 * spinner position through the enum ordinal. getValue and setValue use pDefault to choose the
 * global preference or the Sidebar field. A separate per-sidebar flag decides which of the two
 * applies, and each change posts a full sidebar update on the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.SidebarLengthMode;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarHeightMode extends BaseSpinnerSetting<Sidebar> {
    public SettSidebarHeightMode() {
        super(Sidebar.class, R.id.vHeightMode, R.id.setHeightModeDefault, R.id.setHeightModeCustom, R.id.setHeightModeUseCustom, R.string.sidebar_height_mode, null, SidebarLengthMode.getSpinnerItems());
    }

    @Override
    public int toSelectionIndex(int pPosition) {
        return SidebarLengthMode.getById(pPosition).ordinal();
    }

    /**
     * Example: spinner index 0 returns the id of the SidebarLengthMode constant with ordinal 0.
     */
    @Override
    public int fromSelectionIndex(int pSelIdx) {
        return SidebarLengthMode.getByIndex(pSelIdx).getId();
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().sidebarHeightModeId()) : pSidebar.getSidebarHeightModeId();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().sidebarHeightModeId(pValue);
        else
            pSidebar.setSidebarHeightModeId(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getSidebarHeightModeUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setSidebarHeightModeUseCustom(pUseCustom);
    }

    /**
     * Uses the same full-update chain as the fade and grid settings, and only pSidebarId is used.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withFullUpdate().withUpdates(false, true));
    }
}
