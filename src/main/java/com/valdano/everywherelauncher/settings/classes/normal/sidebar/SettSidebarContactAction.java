/*
 * Sets what a sidebar does by default with a contact, chosen from a spinner of
 * ContactDefaultAction.getTitles(). The stored ContactDefaultAction id sits either in MainApp
 * preferences as the global default or on the Sidebar row. The row's use-custom flag chooses which
 * store applies. toSelectionIndex and fromSelectionIndex convert between the id and the spinner
 * position. addMultiSettingForIds posts an UpdateSidebarEvent, and this is the only setting here
 * that passes false for both flags.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ContactDefaultAction;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarContactAction extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarContactAction() {
        // Registers the contact-action view ids, title and ContactDefaultAction titles with
        // BaseSpinnerSetting.
        super(Sidebar.class, R.id.vContactDefaultAction, R.id.setContactDefaultActionDefault,
                R.id.setContactDefaultActionCustom, R.id.setContactDefaultActionUseCustom,
                R.string.settings_contact_default_action, null, ContactDefaultAction.getTitles());
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // Returns the preference id, boxed, when useDefault is true, otherwise the row's action id
        // regardless of its use-custom flag.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().contactDefaultActionId()) : rowData.getContactDefaultActionId();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // The default branch rewrites the shared preference; the custom branch rewrites only this
        // sidebar's id.
        if (isDefault)
            MainApp.getPrefs().contactDefaultActionId(value);
        else
            rowData.setContactDefaultActionId(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomContactDefaultAction();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomContactDefaultAction(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Posts for sidebarId with withFlags(false, false); every other sidebar setting here sets
        // at least one flag.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withFlags(false, false));
    }

    @Override
    public int toSelectionIndex(int dbValue) {
        // Resolves the stored id through getById and returns the constant's ordinal as the spinner
        // position.
        return ContactDefaultAction.getById(dbValue).ordinal();
    }

    @Override
    public int fromSelectionIndex(int selectionIndex) {
        // Takes the constant at the chosen spinner position via getByIndex and returns its id, the
        // value writeValue stores.
        return ContactDefaultAction.getByIndex(selectionIndex).getId();
    }
}
