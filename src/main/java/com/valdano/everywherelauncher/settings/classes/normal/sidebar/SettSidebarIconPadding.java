/*
 * Exposes the icon padding of a Sidebar as a numeric setting, with a global default in the app
 * preferences and an optional per-sidebar value. pDefault selects which of the two stores getValue
 * and setValue use. isUsingCustom and setUsingCustom manage the per-sidebar override flag, and
 * each change triggers a full sidebar update.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidebarIconPadding extends BaseNumberSetting<Sidebar> {
    public SettSidebarIconPadding() {
        // The arguments are identical to those of the spacing setting, except that the icon size
        // setting passes 4 where this one passes 0.
        super(Sidebar.class, R.id.vSidebarIconPadding, R.id.setSidebarIconPaddingDefault, R.id.setSidebarIconPaddingCustom, R.id.setSidebarIconPaddingUseCustom, R.string.settings_sidebar_icon_padding, null,0, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().sidebarIconPadding()) : pSidebar.getSidebarIconPadding();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        // No range check happens here, so whatever pValue holds is written to the chosen store
        // unchanged.
        if (pDefault) {
            MainApp.getPrefs().sidebarIconPadding(pValue);
        } else {
            pSidebar.setSidebarIconPadding(pValue);
        }
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getSidebarIconPaddingUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setSidebarIconPaddingUseCustom(pUseCustom);
    }

    /**
     * Only pSidebarId is read, and the other arguments are ignored.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withFullUpdate().withUpdates(false, true));
    }
}
