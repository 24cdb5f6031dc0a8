/*
 * Declares a boolean setting for closing sidebars when the screen turns off, stored in the global
 * preferences.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettCloseSidebarsOnScreenOff<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettCloseSidebarsOnScreenOff() {
        // The change callback is empty, so toggling does nothing at that moment beyond storing the
        // value through the accessors below.
        addBoolean(R.string.closeSidebarsOnScreenOff, R.string.settings_close_sidebar_on_screen_off, GoogleMaterial.Icon.gmd_close, (setting, activity, newValue, data) -> {
        });
        // The getter and setter share the preference name and differ only by argument.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().closeSidebarsOnScreenOff(), value -> PrefManager.INSTANCE.getPreferenceManager().closeSidebarsOnScreenOff(value));
        setSummaryRes(R.string.settings_close_sidebar_on_screen_off_info);
    }
}
