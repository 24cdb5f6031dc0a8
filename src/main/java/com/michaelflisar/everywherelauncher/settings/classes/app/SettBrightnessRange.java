/*
 * Declares a list setting for the brightness range mode. Its options come from
 * BrightnessRangeEnumHelper, and the chosen Integer id is stored in the global preferences.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.BrightnessRangeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettBrightnessRange<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettBrightnessRange() {
        // BrightnessRangeEnumHelper supplies the entries. The stored value is an Integer id, not
        // an enum, which is why the class is typed on Integer.
        addList(R.string.brightnessRangeModeId, R.string.brightness_mode_title, GoogleMaterial.Icon.gmd_brightness_high, null, BrightnessRangeEnumHelper.INSTANCE, false);
        // Reads and writes go to the preference manager's brightnessRangeModeId on every access.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().brightnessRangeModeId(), value -> PrefManager.INSTANCE.getPreferenceManager().brightnessRangeModeId(value));
        // The summary uses a separate string resource from the title given to addList.
        setSummaryRes(R.string.brightness_mode);
    }
}
