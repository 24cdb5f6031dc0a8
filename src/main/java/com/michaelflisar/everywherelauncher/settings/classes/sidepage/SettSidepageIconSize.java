/*
 * Registers a numeric setting for the side page icon size. The global value is read and written
 * through the preference manager, and the per-sidebar value is bound through the database settings
 * provider.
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

public class SettSidepageIconSize<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidepageIconSize() {
        // The literals 4, 100 and 1 and the number1_dp format resource go straight to addNumber
        // after the callback. That callback refreshes the sidebar flag for the data's secondary
        // id.
        addNumber(R.string.sidepageIconSize, R.string.settings_sidebar_icon_size, null, (setting, activity, type, data) ->
                RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), 4, 100, 1, R.string.number1_dp);

        setGlobalAccessors(
                () -> {
                    return PrefManager.INSTANCE.getPreferenceManager().sidepageIconSize();
                },
                (value) -> PrefManager.INSTANCE.getPreferenceManager().sidepageIconSize(value)
        );

        // Per-sidebar values come from this binding, done after the global accessors are set; both
        // extra arguments are true.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarPageIconSize(this, true, true);
    }

}
