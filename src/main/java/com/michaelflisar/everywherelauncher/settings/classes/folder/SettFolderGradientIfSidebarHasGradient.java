/*
 * Boolean folder setting that chooses whether a folder takes a gradient when its sidebar has one.
 * The global value is a preference, and the per-folder value is linked through the database
 * settings provider.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettFolderGradientIfSidebarHasGradient<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettFolderGradientIfSidebarHasGradient() {
        // Each toggle posts an UpdateSidebarView for the sidebar resolved from the changed data,
        // using the same flags as the other appearance toggles.
        addBoolean(R.string.sidebarFolderUseGradientIfSidebarHasGradient, R.string.settings_folder_use_gradient_if_sidebar_has_gradient, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)));
        setSummaryRes(R.string.settings_folder_use_gradient_if_sidebar_has_gradient_extra);
        // The global value is read from and written to
        // sidebarFolderUseGradientIfSidebarHasGradient in the preference manager, with no
        // conversion.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseGradientIfSidebarHasGradient(), b -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseGradientIfSidebarHasGradient(b));
        // The per-folder link comes from bindFolderGradientIfSidebarHasGradient, called with both
        // flags true, like the background color setting.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderGradientIfSidebarHasGradient(this, true, true);
    }

}
