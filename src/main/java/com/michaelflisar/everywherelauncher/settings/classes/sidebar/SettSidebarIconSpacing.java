/*
 * Defines the spacing between sidebar icons as an Integer number setting shown in dp. The app-wide
 * value is kept in the preference manager, and the database settings binder wires up the
 * per-sidebar value. A change flags the sidebar found through getSecondaryId(values).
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

public class SettSidebarIconSpacing <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarIconSpacing() {
        // The range is 0 to 100 with step 1, so zero spacing is allowed. The unit label formats
        // the number as dp.
        addNumber(
                R.string.sidebarIconSpacing,
                R.string.settings_sidebar_icon_spacing,
                null,
                (id, activity, data, values) -> {RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false);},
                0,
                100,
                1,
                R.string.number1_dp);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarIconSpacing(), data -> PrefManager.INSTANCE.getPreferenceManager().sidebarIconSpacing(data));
        // Bound last, after the number type and the global accessors are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarIconSpacing(this, true, true);
    }
}
