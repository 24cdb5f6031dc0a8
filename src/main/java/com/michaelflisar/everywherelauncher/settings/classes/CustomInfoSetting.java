/*
 * Builds an info-type settings entry with a warning icon, a caller-chosen text resource, a summary
 * and a support type. It starts with a default colour that applyColor can replace, and
 * buildSetting wraps it as a CustomInfo InfoSetting.
 */
package com.michaelflisar.everywherelauncher.settings.classes;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting;
import com.michaelflisar.settings.enums.SettingType;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class CustomInfoSetting<SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>> extends MySettData<String, SettData, VH> {

    /**
     * info and summaryRes are string resource ids. The -1 first argument to addText matches the
     * other info entries in this package.
     */
    public CustomInfoSetting(int info, int summaryRes, SupportType supportType) {
        addText(-1, info, GoogleMaterial.Icon.gmd_warning, null);
        setSupportType(supportType);
        setSettingType(SettingType.Info);
        // The default goes through applyColor, so a later chained applyColor call on the new
        // object overrides it.
        applyColor(Color.argb(255, 255, 152, 0));
        setSummaryRes(summaryRes);
    }

    /**
     * Writes one colour int to the info, secondary and tertiary slots together, then returns this
     * so calls can chain.
     */
    public CustomInfoSetting<SettData, VH> applyColor(int color) {
        setInfoRes(color);
        setSecondaryRes(color);
        setTertiaryRes(color);
        return this;
    }

    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        return new InfoSetting.Setting<>(InfoSetting.Type.CustomInfo, this, callback);
    }
}
