/*
 * Lets the user choose how contacts in a Sidebar are sorted, through a spinner backed by
 * ContactSortMode. The stored value is the enum id, and toSelectionIndex and fromSelectionIndex
 * convert between that id and the spinner index by way of the ordinal. As a result, reordering the
 * enum shifts spinner positions but not stored ids. pDefault routes reads and writes to the app
 * preferences or to the Sidebar, and a separate flag on the Sidebar says whether its own value is
 * used.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactSortMode;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarContactSortMode extends BaseSpinnerSetting<Sidebar> {
    public SettSidebarContactSortMode() {
        super(Sidebar.class, R.id.vContactSortMode, R.id.setContactSortModeDefault, R.id.setContactSortModeCustom, R.id.setContactSortModeUseCustom, R.string.settings_contact_sort_mode, null, ContactSortMode.getSpinnerItems());
    }

    @Override
    public int toSelectionIndex(int pPosition) {
        return ContactSortMode.getById(pPosition).ordinal();
    }

    /**
     * Inverse of toSelectionIndex: spinner index 2 picks the constant at ordinal 2 and returns its
     * id.
     */
    @Override
    public int fromSelectionIndex(int pSelIdx) {
        return ContactSortMode.getByIndex(pSelIdx).getId();
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().contactSortModeId()) : pSidebar.getContactSortModeId();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().contactSortModeId(pValue);
        else
            pSidebar.setContactSortModeId(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getContactSortModeUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setContactSortModeUseCustom(pUseCustom);
    }

    /**
     * Posts the flag pair true, false, as the icon type setting does.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withUpdates(true, false));
    }
}
