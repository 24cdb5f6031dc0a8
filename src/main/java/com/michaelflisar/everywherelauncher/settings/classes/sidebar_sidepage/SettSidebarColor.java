/*
 * Defines the Integer colour setting for the sidebar's main colour. It reads and writes the
 * sidebarColor preference globally and is bound per sidebar through bindSidebarMainColor.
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

public class SettSidebarColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarColor() {
        // The title resource is the generic settings_color. A change calls updateSidebarFlag for
        // the id from getSecondaryId(data), with false, and leaves the new colour unused.
        addColor(R.string.sidebarColor, R.string.settings_color, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarColor(), value -> PrefManager.INSTANCE.getPreferenceManager().sidebarColor(value));
        // This call comes after the accessors, so the binding receives a fully configured setting.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarMainColor(this, true, true);
    }
}
