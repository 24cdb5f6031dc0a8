/*
 * Builds a list setting whose choices come from ContactSortModeEnumHelper and whose selected id is
 * kept as an Integer in the shared preferences, while each sidebar can hold its own id plus an
 * enabled flag in Sidebar columns; saving sends the item for the current settings data to the
 * database update manager.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ContactSortModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarContactSortMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarContactSortMode()
    {
        super();

        // After the save lambda, initList receives the enum helper's companion and false; the
        // lambda passes value, activity, user-triggered flag and data straight through.
        initList(R.string.contactSortModeId, R.string.settings_contact_sort_mode, null, (i, a, k, d) -> saveContactSortMode(i, a, k, d), ContactSortModeEnumHelper.Companion, false);
        setGlobalAccessors(SettSidebarContactSortMode::getContactSortModeId, SettSidebarContactSortMode::setContactSortModeId);

        // Links this setting to the sidebar's custom sort mode id column and its enabled column
        // via getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarContactSortMode::getDbSidebar, Sidebar.CUSTOM_CONTACT_SORT_MODE_ID, Sidebar.CUSTOM_CONTACT_SORT_MODE_ID_ENABLED);
    }

    private void saveContactSortMode(int value, Activity activity, boolean userTriggered, MyData data)
    {
        // Only the data argument is used; the picked id is not written here, the item resolved
        // from it is.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Integer getContactSortModeId()
    {
        return PrefManager.Companion.getPrefs().contactSortModeId();
    }

    private static boolean setContactSortModeId(Integer value)
    {
        // Returns whatever boolean the preferences setter returns for this id.
        return PrefManager.Companion.getPrefs().contactSortModeId(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
