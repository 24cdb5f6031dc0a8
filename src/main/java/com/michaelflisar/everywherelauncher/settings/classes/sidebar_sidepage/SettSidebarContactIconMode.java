/*
 * Defines the Integer list setting for how contact icons are shown. The choices come from
 * ContactIconModeEnumHelper, the global value is in the contactIconModeId preference, and the
 * setting is bound per sidebar through bindSidebarContactIconMode.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ContactIconModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarContactIconMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarContactIconMode() {
        // The mode is stored as an Integer id. A change calls updateSidebarFlag for the sidebar
        // from getSecondaryId(data), passing false, without using value, activity or enabled.
        addList(R.string.contactIconModeId, R.string.settings_contact_icon_type, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), ContactIconModeEnumHelper.INSTANCE, false);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().contactIconModeId(), value -> PrefManager.INSTANCE.getPreferenceManager().contactIconModeId(value));
        // Registered with the database provider after the global getter and setter are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarContactIconMode(this, true, true);
    }
}
