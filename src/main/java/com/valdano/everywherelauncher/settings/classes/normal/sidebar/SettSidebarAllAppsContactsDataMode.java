/*
 * Configures a sidebar's all-apps contacts data mode as a spinner built from
 * AllAppsContactsDataMode.getTitles(). The stored value is an AllAppsContactsDataMode id, held as
 * a global default in MainApp preferences or on the Sidebar row. A row flag chooses between the
 * two. toSelectionIndex and fromSelectionIndex map that id to and from the spinner position.
 * addMultiSettingForIds posts an UpdateSidebarEvent, and the flag pair it sets is the only one in
 * these sidebar settings with the first flag true.
 */
package com.valdano.everywherelauncher.settings.classes.normal.sidebar;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.settings.base.custom.BaseSpinnerSetting;

public class SettSidebarAllAppsContactsDataMode extends BaseSpinnerSetting<Sidebar> {

    public SettSidebarAllAppsContactsDataMode() {
        // Passes the Sidebar row type, so this setting works on sidebars rather than handles,
        // along with its view ids, title and the mode titles.
        super(Sidebar.class, R.id.vAllAppsContactsDataMode, R.id.setAllAppsContactsDataModeDefault,
                R.id.setAllAppsContactsDataModeCustom, R.id.setAllAppsContactsDataModeUseCustom,
                R.string.settings_all_apps_contact_data_mode, null, AllAppsContactsDataMode.getTitles());
    }

    @Override
    public Integer readValue(Sidebar rowData, boolean useDefault) {
        // useDefault true gives the preference id, boxed; false gives the row's id whatever its
        // use-custom flag holds.
        return useDefault ? Integer.valueOf(MainApp.getPrefs().allAppsContactsDataId()) : rowData.getAllAppsContactsDataId();
    }

    @Override
    public void writeValue(Sidebar rowData, boolean isDefault, Integer value) {
        // The default branch edits the shared preference; the custom branch edits only the given
        // sidebar row.
        if (isDefault)
            MainApp.getPrefs().allAppsContactsDataId(value);
        else
            rowData.setAllAppsContactsDataId(value);
    }

    @Override
    public boolean isUseCustom(Sidebar rowData) {
        return rowData.getUseCustomAllAppsContactsData();
    }

    @Override
    public void setUseCustom(Sidebar rowData, boolean value) {
        rowData.setUseCustomAllAppsContactsData(value);
    }

    @Override
    public void addMultiSettingForIds(int ids, FragmentActivity f, long handleId, long sidebarId, long itemId) {
        // Targets sidebarId and calls withFlags(true, false); the handle and item ids are ignored.
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId).withFlags(true, false));
    }

    @Override
    public int toSelectionIndex(int dbValue) {
        // Converts a stored mode id to its constant with getById and returns the ordinal as the
        // spinner position.
        return AllAppsContactsDataMode.getById(dbValue).ordinal();
    }

    @Override
    public int fromSelectionIndex(int selectionIndex) {
        // getByIndex takes the constant at the spinner position, and its id is what gets stored.
        return AllAppsContactsDataMode.getByIndex(selectionIndex).getId();
    }
}
