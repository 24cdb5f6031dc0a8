/*
 * Defines T9 use on the side page as a boolean setting in three steps: register labels and a
 * change callback, attach the global enableT9 preference getter and setter, then pass the object
 * to the database settings provider for sidebar binding.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidepageUseT9<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettSidepageUseT9()
    {
        // On every toggle the callback refreshes the flag of the sidebar whose id comes from
        // getSecondaryId(data), always with false, whatever the new value is.
        addBoolean(R.string.enableT9, R.string.setting_use_t9, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().enableT9(), (value) -> PrefManager.INSTANCE.getPreferenceManager().enableT9(value));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarUseT9(this, true, true);
    }
}
