/*
 * Registers a boolean setting that turns the side page search field on or off. The global value is
 * read from and written to the preference manager's enableSearchField entry, and per-sidebar
 * storage is bound through the database settings provider.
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

public class SettSidepageEnableSearchField<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettSidepageEnableSearchField() {
        // The callback refreshes the sidebar flag for the data's secondary id, passing false as
        // the second argument.
        addBoolean(R.string.enableSearchField, R.string.setting_enable_search_field, null, (setting, activity, type, data) ->
                RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));

        setGlobalAccessors(
                () -> {
                    return PrefManager.INSTANCE.getPreferenceManager().enableSearchField();
                },
                (value) -> PrefManager.INSTANCE.getPreferenceManager().enableSearchField(value)
                );

        // Per-sidebar reads and writes are delegated to the database settings provider instead of
        // accessors declared here; both extra arguments are true.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarEnableSearchField(this, true, true);
    }
}
