/*
 * Registers a numeric setting for the number of text lines on side page items. The global value is
 * kept in the preference manager, and the per-sidebar value is bound through the database settings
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

public class SettSidepageTextLines<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidepageTextLines() {
        // The literals 0, 2 and 1 and the number1 format resource go straight to addNumber. The
        // callback before them refreshes the sidebar flag for the data's secondary id.
        addNumber(R.string.sidepageTextLines, R.string.settings_sidebar_text_lines, null, (setting, activity, type, data) ->
                RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false), 0, 2, 1, R.string.number1);

        setGlobalAccessors(
                () -> {
                    return PrefManager.INSTANCE.getPreferenceManager().sidepageTextLines();
                },
                (value) -> PrefManager.INSTANCE.getPreferenceManager().sidepageTextLines(value)
        );

        // This binding comes after the global accessors, as in the other boolean and number side
        // page settings; both extra arguments are true.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarPageTextLines(this, true, true);
    }

}
