/*
 * Exposes the default color used for contact images as a color setting on a Sidebar, with a global
 * value in the app preferences and a per-sidebar override. getValue and setValue use pDefault to
 * choose between those two stores. isUsingCustom and setUsingCustom read and write the flag that
 * says whether the sidebar's own color applies. After a change, a bus event tells the sidebar to
 * refresh.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

public class SettSidebarContactImageColor extends BaseColorSetting<Sidebar> {
    public SettSidebarContactImageColor() {
        super(Sidebar.class, R.id.vContactDefaultImageColor, R.id.setContactDefaultImageColorDefault, R.id.setContactDefaultImageColorCustom, R.id.setContactDefaultImageColorUseCustom, R.string.settings_contact_image_color, null);
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().contactDefaultImageColor()) : pSidebar.getContactDefaultImageColor();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().contactDefaultImageColor(pValue);
        else
            pSidebar.setContactDefaultImageColor(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getContactDefaultImageColorUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setContactDefaultImageColorUseCustom(pUseCustom);
    }

    /**
     * Only pSidebarId is used. The flag pair false, true matches the text color setting and
     * differs from the pair used by the icon type and sort mode settings.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withUpdates(false, true));
    }
}
