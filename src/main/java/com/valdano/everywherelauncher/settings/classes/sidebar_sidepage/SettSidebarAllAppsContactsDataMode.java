/*
 * Defines the setting that picks the AllAppsContactsDataMode value for a sidebar, joining an
 * app-wide preference and a sidebar database column in the MySettData base. The constructor
 * registers, in turn, the string ids and change callback, the getter and setter for the
 * preference, and the table model accessor with the Sidebar columns ALL_APPS_CONTACTS_DATA_ID and
 * USE_GLOBAL_ALL_APPS_CONTACTS_DATA_ID. When the value changes, an UpdateSidebarEvent for the
 * model of the changed data is handed to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.yahoo.squidb.android.AndroidTableModel;

public class SettSidebarAllAppsContactsDataMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder&ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{

    // -------------
    // constructor
    // -------------

    public SettSidebarAllAppsContactsDataMode()
    {
        init(R.string.allAppsContactsDataId, R.string.settings_all_apps_contact_data_mode, null, this::onDataChanged, new AllAppsContactsDataMode.EnumHelper());
        setGlobalValueFunctions(SettSidebarAllAppsContactsDataMode::getAllAppsContactsDataId, SettSidebarAllAppsContactsDataMode::applyAllAppsContactsDataId);
        setTableModelFunctions(SettSidebarAllAppsContactsDataMode::getTableModel, Sidebar.ALL_APPS_CONTACTS_DATA_ID, Sidebar.USE_GLOBAL_ALL_APPS_CONTACTS_DATA_ID);
    }

    // -------------
    // implementation
    // -------------

    private static Integer getAllAppsContactsDataId()
    {
        return MainApp.getPrefs().allAppsContactsDataId();
    }

    /**
     * Returns what the preference setter reports. dataId is unboxed, so a null value throws a
     * NullPointerException.
     */
    private static boolean applyAllAppsContactsDataId(Integer dataId)
    {
        return MainApp.getPrefs().allAppsContactsDataId(dataId.intValue());
    }

    private static AndroidTableModel getTableModel(MyData data)
    {
        return data.getModel();
    }

    final void onDataChanged(int id, Activity activity, boolean show, MyData data)
    {
        // The event is built for the model taken from data, and setFlags(true, false) is applied
        // before it is passed to BusProvider; the id, activity and show arguments are not used.
        UpdateSidebarEvent event = new UpdateSidebarEvent(getModel(data));
        BusProvider.getInstance().c(event.setFlags(true, false));
    }

}
