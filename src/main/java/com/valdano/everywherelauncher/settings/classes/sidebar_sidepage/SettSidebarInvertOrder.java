/*
 * Builds an on/off setting for inverting list order, with the global Boolean in the shared
 * preferences and a per-sidebar Boolean plus enabled flag in Sidebar columns; each save hands the
 * item for the current settings data to the database update manager.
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
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettSidebarInvertOrder <SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
    public SettSidebarInvertOrder()
    {
        super();

        // The lambda's first argument is handed on as saveInvertOrder's int parameter, followed by
        // activity, user-triggered flag and data.
        initBool(R.string.sidebarInvertOrder, R.string.setting_invert_list_order, null, (i, a, k, d) -> saveInvertOrder(i, a, k, d));
        setGlobalAccessors(SettSidebarInvertOrder::getSidebarInvertOrder, SettSidebarInvertOrder::setSidebarInvertOrder);

        // Binds the sidebar's custom invert order column and its enabled column through
        // getDbSidebar.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettSidebarInvertOrder::getDbSidebar, Sidebar.CUSTOM_SIDEBAR_INVERT_ORDER, Sidebar.CUSTOM_SIDEBAR_INVERT_ORDER_ENABLED);
    }

    private void saveInvertOrder(int value, Activity activity, boolean userTriggered, MyData data) {
        // The switch state itself is not used; the item from getItem(data) is sent to the update
        // manager.
        RxDBUpdateManagerImpl.Companion.update(getItem(data));
    }

    private static Boolean getSidebarInvertOrder() {
        return PrefManager.Companion.getPrefs().sidebarInvertOrder();
    }

    private static boolean setSidebarInvertOrder(Boolean value)
    {
        // Returns the boolean result of the preferences setter for the new Boolean.
        return PrefManager.Companion.getPrefs().sidebarInvertOrder(value);
    }

    private static IDBSidebar getDbSidebar(MyData data) {return data.getSidebar();}
}
