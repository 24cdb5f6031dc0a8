/*
 * Declares a boolean setting for automatically removing uninstalled apps, read from and written to
 * the global preferences.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettAutoRemoveUninstalledApps<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettAutoRemoveUninstalledApps() {
        // No change callback is given, so a change only passes through the global setter below.
        addBoolean(R.string.autoRemoveUninstalledApps, R.string.settings_auto_remove_uninstalled_apps, GoogleMaterial.Icon.gmd_delete, null);
        // Every read and write goes to PrefManager's preference manager. Getter and setter share
        // one name and differ only by argument.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().autoRemoveUninstalledApps(), value -> PrefManager.INSTANCE.getPreferenceManager().autoRemoveUninstalledApps(value));
    }
}
