/*
 * Binds a Sidebar's contact icon mode to a spinner, with a global default held in the app
 * preferences and an optional per-sidebar override. Stored values are ContactIconMode ids, not
 * spinner positions, so the two conversion methods translate between them through the enum
 * ordinal. In getValue and setValue the pDefault flag picks either the preferences store or the
 * Sidebar row. A separate per-sidebar flag records whether the override is active, and each change
 * ends by posting a sidebar update event on the bus.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactIconMode;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarContactIconType extends BaseSpinnerSetting<Sidebar> {
    public SettSidebarContactIconType() {
        super(Sidebar.class, R.id.vContactIconType, R.id.setContactIconModeDefault, R.id.setContactIconModeCustom, R.id.setContactIconModeUseCustom, R.string.settings_contact_icon_type, null, ContactIconMode.getSpinnerItems());
    }

    /**
     * Maps a stored mode id to a spinner position, and the argument is used as an id despite its
     * name. For example, if the constant with id 5 has ordinal 2, the result is 2.
     */
    @Override
    public int toSelectionIndex(int pPosition) {
        return ContactIconMode.getById(pPosition).ordinal();
    }

    @Override
    public int fromSelectionIndex(int pSelIdx) {
        return ContactIconMode.getByIndex(pSelIdx).getId();
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().contactIconModeId()) : pSidebar.getContactIconModeId();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().contactIconModeId(pValue);
        else
            pSidebar.setContactIconModeId(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getContactIconModeUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setContactIconModeUseCustom(pUseCustom);
    }

    /**
     * Only pSidebarId is used, and the event carries the flag pair true, false, the same pair the
     * sort mode setting posts.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withUpdates(true, false));
    }
}
