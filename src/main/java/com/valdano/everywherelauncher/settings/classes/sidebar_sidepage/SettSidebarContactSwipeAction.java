/*
 * Builds a list setting for a contact swipe action id, with choices from
 * ContactSwipeActionEnumHelper, the global id in the shared preferences and a per-sidebar id with
 * enabled flag in Sidebar columns; the save callback pushes the item for the current settings data
 * to the database update manager.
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
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ContactSwipeActionEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarContactSwipeAction<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettSidebarContactSwipeAction()
    {
        super();
        // The lambda forwards value, activity, user-triggered flag and data to
        // saveContactSwipeAction; the enum helper companion supplies the list entries, and false
        // is the last initList argument.
        initList(R.string.contactDefaultSwipeActionId, R.string.settings_contact_default_swipe_action, null, (i, a, k, d) -> saveContactSwipeAction(i, a, k, d), ContactSwipeActionEnumHelper.Companion, false);
        setGlobalAccessors(SettSidebarContactSwipeAction::getContactDefaultSwipeActionId, SettSidebarContactSwipeAction::setContactDefaultSwipeActionId);
        // Ties the setting to the sidebar's custom swipe action id column and its enabled column,
        // found through getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarContactSwipeAction::getDbSidebar, Sidebar.CUSTOM_CONTACT_DEFAULT_SWIPE_ACTION_ID, Sidebar.CUSTOM_CONTACT_DEFAULT_SWIPE_ACTION_ID_ENABLED);
    }

    private void saveContactSwipeAction(int value, Activity activity, boolean userTriggered, MyData data) {
        // The new id is ignored here; getItem(data) picks the item and the update manager receives
        // all of it.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Integer getContactDefaultSwipeActionId()
    {
        return PrefManager.Companion.getPrefs().contactDefaultSwipeActionId();
    }

    private static boolean setContactDefaultSwipeActionId(Integer value)
    {
        // The Integer is handed to the preferences setter, whose boolean result is returned.
        return PrefManager.Companion.getPrefs().contactDefaultSwipeActionId(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
