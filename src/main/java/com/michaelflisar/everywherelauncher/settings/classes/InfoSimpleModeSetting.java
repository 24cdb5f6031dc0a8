/*
 * Builds the simple-mode info entry, limited to SupportType.CustomOnly, and buildSetting wraps it
 * as a SimpleMode InfoSetting. Unlike the other info entries here, it sets no setting type or
 * colour.
 */
package com.michaelflisar.everywherelauncher.settings.classes;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class InfoSimpleModeSetting<SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>> extends MySettData<String, SettData, VH> {

    public InfoSimpleModeSetting() {
        addText(-1, R.string.info_setting_simple_mode, GoogleMaterial.Icon.gmd_info_outline, null);
        setSupportType(SupportType.CustomOnly);
        // The getter returns an empty string and the setter does nothing, so the entry holds no
        // value of its own.
        setValueAccessors(data -> "", (data, value) -> {
        });
        // Enabled reads as true and writes are discarded, so this accessor cannot turn the entry
        // off.
        setEnabledAccessors(data -> true, (data, value) -> {
        });
        setSummaryRes(R.string.info_setting_simple_mode_details);
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        return new InfoSetting.Setting<>(InfoSetting.Type.SimpleMode, this, callback);
    }
}
