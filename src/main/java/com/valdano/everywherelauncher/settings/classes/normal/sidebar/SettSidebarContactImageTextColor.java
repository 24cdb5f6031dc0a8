/*
 * Manages the text color drawn on default contact images as a color setting, storing a global
 * default in the app preferences and an override on each Sidebar. pDefault selects the store in
 * both getValue and setValue. The override flag is kept separately on the Sidebar and is toggled
 * through setUsingCustom, and each change is announced with a sidebar update event.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;

public class SettSidebarContactImageTextColor extends BaseColorSetting<Sidebar> {
    public SettSidebarContactImageTextColor() {
        super(Sidebar.class, R.id.vContactDefaultImageTextColor, R.id.setContactDefaultImageTextColorDefault, R.id.setContactDefaultImageTextColorCustom, R.id.setContactDefaultImageTextColorUseCustom, R.string.settings_contact_image_text_color, null);
    }

    /**
     * With pDefault true, the preference int is boxed via Integer.valueOf; otherwise the Sidebar's
     * own stored value is returned as is.
     */
    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().contactDefaultImageTextColor()) : pSidebar.getContactDefaultImageTextColor();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().contactDefaultImageTextColor(pValue);
        else
            pSidebar.setContactDefaultImageTextColor(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getContactDefaultImageTextColorUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setContactDefaultImageTextColorUseCustom(pUseCustom);
    }

    /**
     * Posts the same flag pair as the contact image color setting, and arguments other than
     * pSidebarId are ignored.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withUpdates(false, true));
    }
}
