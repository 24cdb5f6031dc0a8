/*
 * Configures the default contact swipe action of a Sidebar, presented as a spinner of
 * ContactSwipeAction entries. Stored values are the enum ids, and the two index methods translate
 * them to and from spinner positions through the ordinal. Reads and writes go to the app
 * preferences when pDefault is true and to the Sidebar otherwise. A per-sidebar flag chooses
 * whether the sidebar's own action is used, and each change is announced with a sidebar update
 * event.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactSwipeAction;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarContactSwipeAction extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarContactSwipeAction() {
        super(Sidebar.class, R.id.vContactDefaultSwipeAction, R.id.setContactDefaultSwipeActionDefault, R.id.setContactDefaultSwipeActionCustom, R.id.setContactDefaultSwipeActionUseCustom, R.string.settings_contact_default_swipe_action, null, ContactSwipeAction.getSpinnerItems());
    }

    @Override
    public int toSelectionIndex(int pPosition) {
        // Because the lookup goes by id and the result is an ordinal, stored ids need not be
        // contiguous or start at zero.
        return ContactSwipeAction.getById(pPosition).ordinal();
    }

    @Override
    public int fromSelectionIndex(int pSelIdx) {
        return ContactSwipeAction.getByIndex(pSelIdx).getId();
    }

    @Override
    public Integer getValue(Sidebar pSidebar, boolean pDefault) {
        return pDefault ? Integer.valueOf(MainApp.getPrefs().contactDefaultSwipeActionId()) : pSidebar.getContactDefaultSwipeActionId();
    }

    @Override
    public void setValue(Sidebar pSidebar, boolean pDefault, Integer pValue) {
        if (pDefault)
            MainApp.getPrefs().contactDefaultSwipeActionId(pValue);
        else
            pSidebar.setContactDefaultSwipeActionId(pValue);
    }

    @Override
    public boolean isUsingCustom(Sidebar pSidebar) {
        return pSidebar.getContactDefaultSwipeActionUseCustom();
    }

    @Override
    public void setUsingCustom(Sidebar pSidebar, boolean pUseCustom) {
        pSidebar.setContactDefaultSwipeActionUseCustom(pUseCustom);
    }

    /**
     * Unlike the other settings here, both update flags are false and no full update is requested.
     * Only pSidebarId is read.
     */
    @Override
    public void addMultiSettingForIds(int pMultiSettingStringId, FragmentActivity pActivity, long pHandleId, long pSidebarId, long pFolderId) {
        BusProvider.getInstance().post(new UpdateSidebarEvent(pSidebarId).withUpdates(false, false));
    }
}
