/*
 * Shows the notch flag as a boolean settings entry that reads and writes the shared prefs and
 * restarts the sidebars on each change. The constructor first sets the key, label, icon and
 * callback, then the getter and setter pair, then the info text.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHasNotch<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettHasNotch() {
        // The callback ignores all four of its arguments and only asks the sidebar manager to
        // restart the sidebars.
        initBool(com.valdano.everywherelauncher.R.string.hasNotch, com.valdano.everywherelauncher.R.string.settings_has_notch, GoogleMaterial.Icon.gmd_phone_android, (checkBox, updateRequest, isChecked, data) -> {
            SidebarManagerProvider.INSTANCE.get().restartSidebars();
        });
        // Binds the entry to the static accessors below, so the stored value lives in
        // PrefManager's prefs rather than in this object.
        setValueHandling(SettHasNotch::getHasNotch, SettHasNotch::setHasNotch);
        setInfo(com.valdano.everywherelauncher.R.string.settings_has_notch_info);
    }

    private static Boolean getHasNotch() { return PrefManager.INSTANCE.getPrefs().hasNotch(); }

    /**
     * Unboxing means a null Boolean throws NullPointerException. The return value is whatever the
     * prefs setter reports.
     */
    private static boolean setHasNotch(Boolean value) { return PrefManager.INSTANCE.getPrefs().hasNotch(value.booleanValue()); }
}
