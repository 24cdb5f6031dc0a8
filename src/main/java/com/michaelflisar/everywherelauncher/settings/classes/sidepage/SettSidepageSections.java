/*
 * Registers a boolean setting for showing sections on the side page. The global value is stored in
 * the preference manager's sidepageShowSections entry, and per-sidebar values are bound through
 * the database settings provider.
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

public class SettSidepageSections<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettSidepageSections() {
        // The callback refreshes the sidebar flag for the data's secondary id, with false as the
        // second argument.
        addBoolean(R.string.sidepageShowSections, R.string.setting_show_sections, null, (setting, activity, type, data) ->
                RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));

        setGlobalAccessors(
                () -> {
                    return PrefManager.INSTANCE.getPreferenceManager().sidepageShowSections();
                },
                (value) -> PrefManager.INSTANCE.getPreferenceManager().sidepageShowSections(value)
        );

        // Per-sidebar reads and writes come from this binding rather than from local accessors;
        // both extra arguments are true.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarShowSections(this, true, true);
    }
}
