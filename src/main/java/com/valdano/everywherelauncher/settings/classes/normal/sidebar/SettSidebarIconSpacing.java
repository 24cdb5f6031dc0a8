/*
 * Stores the spacing between icons of a Sidebar as a numeric setting with a global default and a
 * per-sidebar override. getValue and setValue send pDefault reads and writes to the app
 * preferences and all others to the Sidebar row. The override flag lives on the Sidebar and is
 * accessed only through isUsingCustom and setUsingCustom. Every change is followed by a full
 * sidebar update event.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;

public class SettSidebarIconSpacing extends BaseNumberSetting<Sidebar> {
    public SettSidebarIconSpacing() {
        // Uses the same numeric arguments as the padding setting.
        super(Sidebar.class, R.id.vSidebarIconSpacing, R.id.setSidebarIconSpacingDefault, R.id.setSidebarIconSpacingCustom, R.id.setSidebarIconSpacingUseCustom, R.string.settings_sidebar_icon_spacing, null,0, 100, 1, R.string.number1_dp, true);
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().sidebarIconSpacing()) : pSidebar.getSidebarIconSpacing();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        // The override flag is not consulted here, and writing the Sidebar value does not by
        // itself switch the sidebar to use it.
        if (pDefault) {
            MainApp.getPrefs().sidebarIconSpacing(pValue);
        } else {
            pSidebar.setSidebarIconSpacing(pValue);
        }
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getSidebarIconSpacingUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setSidebarIconSpacingUseCustom(pUseCustom);
    }

    /**
     * Ignores every argument except pSidebarId.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withFullUpdate().withUpdates(false, true));
    }
}
