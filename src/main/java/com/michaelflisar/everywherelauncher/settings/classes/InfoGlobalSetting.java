/*
 * Builds the global info entry. Its summary and hint both depend on displayBelowInfo. The support
 * type (Normal), the setting type (Info) and the colour are fixed. buildSetting wraps it as a
 * GlobalInfo InfoSetting.
 */
package com.michaelflisar.everywherelauncher.settings.classes;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting;
import com.michaelflisar.settings.enums.SettingType;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class InfoGlobalSetting<SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>> extends MySettData<String, SettData, VH> {

    public InfoGlobalSetting(boolean displayBelowInfo) {
        addText(-1, R.string.info_setting_global, GoogleMaterial.Icon.gmd_info_outline, null);
        setSupportType(SupportType.Normal);
        setSettingType(SettingType.Info);
        // This is the same opaque colour CustomInfoSetting uses by default. Here it is written
        // straight to the three slots, since this class has no applyColor.
        int color = Color.argb(255, 255, 152, 0);
        setInfoRes(color);
        setSecondaryRes(color);
        setTertiaryRes(color);
        // One flag chooses both texts as a pair. true gives the below_info summary with the
        // below_details hint, and false gives the info summary with the details hint.
        setSummaryRes(displayBelowInfo ? R.string.info_setting_global_below_info : R.string.info_setting_global_info);
        setHint(displayBelowInfo ? R.string.info_setting_global_below_details : R.string.info_setting_global_details, false);
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        return new InfoSetting.Setting<>(InfoSetting.Type.GlobalInfo, this, callback);
    }
}
