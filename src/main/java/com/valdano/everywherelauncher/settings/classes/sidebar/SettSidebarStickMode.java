/*
 * Defines the sidebar stick mode setting as a list choice whose entries come from
 * SidebarStickModeEnumHelper and whose value is an Integer id. The global value lives in the
 * preferences. DBSettingsUtil binds the per-sidebar value and its enabled flag to the Sidebar
 * STICK_MODE_ID and STICK_MODE_ID_ENABLED fields. A change notifies the database update manager
 * about the item derived from the old data.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.SidebarStickModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarStickMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH>
{

    public SettSidebarStickMode()
    {
        initList(R.string.sidebarStickModeId, R.string.sidebar_stick_mode, null,
                (code, activity, restart, oldData) ->
                        RxDBUpdateManagerImpl.INSTANCE.notifyChanged(getDBItem(oldData))
                , SidebarStickModeEnumHelper.INSTANCE, false);
        // The global path goes straight to PrefManager; the per-sidebar path is set up by the
        // DBSettingsUtil call below.
        setGlobalGetterSetter(() -> readStickMode(),
                (sidebarID) -> saveStickMode(sidebarID));

        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this,
                (myData) -> myData.getSidebar(),
                Sidebar.STICK_MODE_ID,
                Sidebar.STICK_MODE_ID_ENABLED);
    }

    private static Integer readStickMode()
    {
        return PrefManager.INSTANCE.getPrefs().sidebarStickModeId();
    }

    private static boolean saveStickMode(Integer sidebarID)
    {
        // Returns whatever the preference setter reports, unlike the padding setting, which always
        // returns true.
        return PrefManager.INSTANCE.getPrefs().sidebarStickModeId(sidebarID);
    }
}
