/*
 * Defines the Integer colour setting for the sidebar background. Its global value lives in the
 * sidebarBackgroundColor preference, and the setting is also bound per sidebar through
 * bindSidebarBackgroundColor.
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

public class SettSidebarBackgroundColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettSidebarBackgroundColor() {
        // The colour is carried as an Integer. Its change callback calls updateSidebarFlag for the
        // sidebar id from getSecondaryId(data), with false, and ignores the colour itself.
        addColor(R.string.sidebarBackgroundColor, R.string.settings_sidebar_background_color, null, (value, activity, enabled, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false));
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundColor(), value -> PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundColor(value));
        // Bound to the database provider last, after the global getter and setter are in place.
        DBSettingsProvider.INSTANCE.getInstance().bindSidebarBackgroundColor(this, true, true);
    }
}
