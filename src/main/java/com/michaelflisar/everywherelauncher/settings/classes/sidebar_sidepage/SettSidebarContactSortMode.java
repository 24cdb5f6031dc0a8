/*
 * Defines the Integer list setting for the contact sort order. The options come from
 * ContactSortModeEnumHelper, the global value lives in the contactSortModeId preference, and the
 * setting is bound per sidebar through bindSidebarContactSortMode.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ContactSortModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarContactSortMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactSortMode() {
        // The chosen sort mode is stored as an Integer id. Changing it calls updateSidebarFlag
        // with getSecondaryId(data) and false, and the selection itself stays unused in the
        // callback.
        addList(R.string.contactSortModeId, R.string.settings_contact_sort_mode, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), ContactSortModeEnumHelper.INSTANCE, false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().contactSortModeId(), value -> PrefManager.INSTANCE.getPreferenceManager().contactSortModeId(value));
        // Registered last, after the list source and the accessors are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarContactSortMode(this, true, true);
    }
}
