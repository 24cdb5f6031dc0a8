/*
 * Defines a boolean settings entry for inverting the sidebar list order. The constructor adds the
 * boolean with a change callback and links its global value to sidebarInvertOrder on the
 * preference manager. It calls bindSidebarInvertOrder last, so the entry is bound only once it is
 * fully configured.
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

public class SettSidebarInvertOrder<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {
    public SettSidebarInvertOrder() {
        super();
        addBoolean(R.string.sidebarInvertOrder, R.string.setting_invert_list_order, null, (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        // The getter calls sidebarInvertOrder() and the setter passes b to the
        // sidebarInvertOrder(b) overload, so both directions go through
        // PrefManager.INSTANCE.getPreferenceManager().
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarInvertOrder(), b -> PrefManager.INSTANCE.getPreferenceManager().sidebarInvertOrder(b));
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarInvertOrder(this, true, true);
    }
}
