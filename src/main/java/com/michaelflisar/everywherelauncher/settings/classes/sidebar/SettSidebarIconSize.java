/*
 * Defines the sidebar icon size as an Integer number setting shown in dp. The app-wide value is
 * kept in the preference manager, and the database settings binder wires up the per-sidebar value.
 * A change flags the sidebar found through getSecondaryId(values).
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

public class SettSidebarIconSize <SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarIconSize() {
        // The range starts at 4 rather than 0, so the editor offers no size below 4 dp. It runs in
        // steps of 1 up to 100.
        addNumber(
                R.string.sidebarIconSize,
                R.string.settings_sidebar_icon_size,
                null,
                (id, activity, data, values) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(values), false),
                4,
                100,
                1,
                R.string.number1_dp);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarIconSize(), data -> PrefManager.INSTANCE.getPreferenceManager().sidebarIconSize(data));
        // Bound last, after the number type and the global accessors are set.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarIconSize(this, true, true);
    }
}
