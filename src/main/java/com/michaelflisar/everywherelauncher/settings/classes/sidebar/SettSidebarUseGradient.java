/*
 * Defines the Boolean setting for the sidebar gradient. Its global value is kept in the
 * sidebarUseGradient preference, and the setting is also bound to each sidebar through the
 * database settings provider.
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

public class SettSidebarUseGradient<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettSidebarUseGradient() {
        // On change, the callback ignores the new value and calls updateSidebarFlag with the id
        // that getSecondaryId(data) returns and with false.
        addBoolean(R.string.sidebarUseGradient, R.string.settings_sidebar_use_gradient, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarUseGradient(), value -> PrefManager.INSTANCE.getPreferenceManager().sidebarUseGradient(value));
        // Binding comes last, once the key, the callback and the global accessors are already set
        // on this object.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarGradient(this, true, true);
    }
}
