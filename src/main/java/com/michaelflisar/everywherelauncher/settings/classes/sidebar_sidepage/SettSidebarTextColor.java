/*
 * Defines an integer colour setting for the sidebar text. The constructor adds the colour with an
 * updateSidebarFlag callback and connects the global value to sidebarTextColor on the preference
 * manager. It calls bindSidebarTextColor last, after the entry is configured.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettSidebarTextColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettSidebarTextColor() {
        super();
        addColor(R.string.sidebarTextColor, R.string.settings_sidebar_text_color, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        // The supplier reads and the consumer writes through overloads of sidebarTextColor, so the
        // colour is kept as an Integer, matching the type parameter.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarTextColor(), t -> PrefManager.INSTANCE.getPreferenceManager().sidebarTextColor(t));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarTextColor(this, true, true);
    }
}
