/*
 * Chooses, per sidebar, which all-apps/contacts data mode applies, through a spinner of
 * AllAppsContactsDataMode entries. The mode id lives in the app preference as the default and on
 * the Sidebar as an override with its own use-custom flag. Spinner positions and ids are converted
 * both ways, and each change posts an UpdateSidebarEvent with update flags (true, false) for the
 * sidebar id.
 */
package com.valdano.everywherelauncher.settings.classes;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.settings.base.BaseSpinnerSetting;

public class SettSidebarAllAppsContactsDataMode extends BaseSpinnerSetting<Sidebar> {
    public SettSidebarAllAppsContactsDataMode() {
        super(Sidebar.class, R.id.vAllAppsContactsDataMode, R.id.setAllAppsContactsDataModeDefault, R.id.setAllAppsContactsDataModeCustom, R.id.setAllAppsContactsDataModeUseCustom, R.string.settings_all_apps_contact_data_mode, AllAppsContactsDataMode.getSpinnerItems());
    }

    @Override
    public int getPositionForValue(int value) {
        // Maps a stored id to its spinner position through the ordinal. The inverse lives in
        // getValueForPosition, so a saved id reopens on the same entry only when both agree.
        return AllAppsContactsDataMode.getById(value).ordinal();
    }

    @Override
    public int getValueForPosition(int position) {
        return AllAppsContactsDataMode.getByPosition(position).getId();
    }


    @Override
    public Integer getValue(Sidebar item, boolean getDefault) {
        return (getDefault) ? Integer.valueOf(MainApp.getPrefs().allAppsContactsDataId()) : item.getAllAppsContactsDataId();
    }

    @Override
    public void setValue(Sidebar item, boolean setDefault, Integer value) {
        // The default branch writes the shared preference; otherwise only this sidebar's stored id
        // changes.
        if (setDefault) {
            MainApp.getPrefs().allAppsContactsDataId(value);
        } else {
            item.setAllAppsContactsDataId(value);
        }
    }

    @Override
    public boolean isUseCustom(Sidebar item) {
        return item.isAllAppsContactsDataCustom();
    }

    @Override
    public void setUseCustom(Sidebar item, boolean useCustom) {
        item.setAllAppsContactsDataCustom(useCustom);
    }

    @Override
    public void onSettingChanged(int viewId, long handleID, long sidebarID, long folderID) {
        BusProvider.getBus().post(new UpdateSidebarEvent(sidebarID).withUpdateFlags(true, false));
    }
}
