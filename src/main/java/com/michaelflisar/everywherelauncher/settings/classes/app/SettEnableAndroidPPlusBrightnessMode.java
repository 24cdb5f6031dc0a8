/*
 * Declares a boolean setting that switches on the Android 9+ brightness mode, stored in the global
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

public class SettEnableAndroidPPlusBrightnessMode<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettEnableAndroidPPlusBrightnessMode() {
        // No change callback, so a new value takes effect only where the preference is read later.
        addBoolean(R.string.enableBrightnessAndroidPPlusMode, R.string.brightness_mode_android_9_plus_title, GoogleMaterial.Icon.gmd_brightness_high, null);
        // Both directions go through enableBrightnessAndroidPPlusMode on the preference manager,
        // overloaded by argument.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().enableBrightnessAndroidPPlusMode(), value -> PrefManager.INSTANCE.getPreferenceManager().enableBrightnessAndroidPPlusMode(value));
        setSummaryRes(R.string.brightness_mode_android_9_plus_info);
    }
}
