/*
 * Holds the icon size of a Sidebar as a numeric setting, reading and writing the global default in
 * the app preferences when pDefault is true and the Sidebar field otherwise. A per-sidebar flag,
 * read by isUsingCustom and written by setUsingCustom, marks whether the sidebar's own size is in
 * effect. Each change posts a full update for that sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidebarIconSize extends BaseNumberSetting<Sidebar> {
    public SettSidebarIconSize() {
        // Passes 4 as the first numeric argument, where the padding and spacing settings pass 0.
        // The remaining arguments match theirs.
        super(Sidebar.class, R.id.vSidebarIconSize, R.id.setSidebarIconSizeDefault, R.id.setSidebarIconSizeCustom, R.id.setSidebarIconSizeUseCustom, R.string.settings_sidebar_icon_size, null,4, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        // The default branch boxes the preference int via Integer.valueOf, so both branches return
        // an Integer.
        return pDefault ? Integer.valueOf(MainApp.getPrefs().sidebarIconSize()) : pSidebar.getSidebarIconSize();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault) {
            MainApp.getPrefs().sidebarIconSize(pValue);
        } else {
            pSidebar.setSidebarIconSize(pValue);
        }
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getSidebarIconSizeUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setSidebarIconSizeUseCustom(pUseCustom);
    }

    /**
     * Only pSidebarId is read, and the event matches the one posted by the padding and spacing
     * settings.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withFullUpdate().withUpdates(false, true));
    }
}
