/*
 * Defines how many text lines sidebar items show, as an Integer number setting. The app-wide value
 * is kept in the preference manager, and the database settings binder wires up the per-sidebar
 * value. A change flags the sidebar found through getSecondaryId(values).
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarTextLines <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarTextLines() {
        // The range 0 to 2 with step 1 leaves exactly three choices: 0, 1 and 2. The label is a
        // plain number without a dp unit.
        addNumber(
                R.string.sidebarTextLines,
                R.string.settings_sidebar_text_lines,
                null,
                (id, activity, data, values) -> {RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false);},
                0,
                2,
                1,
                R.string.number1);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarTextLines(), data -> PrefManager.INSTANCE.getPreferenceManager().sidebarTextLines(data));
        // Bound last, after the number type and the global accessors are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarTextLines(this, true, true);
    }
}
