/*
 * Builds the orange info row shown at the top of global settings. The row uses the info icon and
 * one title. Its info and details texts come in two variants, and the constructor flag picks one.
 * a() wraps this data in an InfoSetting.Setting of type GlobalInfo.
 */
package com.valdano.everywherelauncher.settings.classes;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

@SuppressWarnings("WeakerAccess")
public class InfoGlobalSetting<SettData extends ISettData<String, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, MyData, SettData, VH>> extends MySettData<String, SettData, VH>
{
  public InfoGlobalSetting(boolean moveInfoBelow)
  {
    // The first argument is -1, the same value the other settings here pass to their init calls.
    initInfo(-1, R.string.info_setting_global, GoogleMaterial.Icon.gmd_info_outline, null);
    setSupportType(BaseSetting.SupportType.Normal);
    setSettingType(BaseSetting.SettingType.Info);

    // Title, icon and info text all get the same orange. The app context is fetched for each call.
    setTitleColor(ContextCompat.getColor(AppProvider.Companion.get().getContext(), R.color.md_orange_500));
    setIconColor(ContextCompat.getColor(AppProvider.Companion.get().getContext(), R.color.md_orange_500));
    setInfoColor(ContextCompat.getColor(AppProvider.Companion.get().getContext(), R.color.md_orange_500));

    // moveInfoBelow switches the info and details texts together, so both always come from the
    // same variant.
    setInfo(moveInfoBelow ? R.string.info_setting_global_below_info : R.string.info_setting_global_info);
    setDetails(moveInfoBelow ? R.string.info_setting_global_below_details : R.string.info_setting_global_details, false);
  }

  @Override
  public BaseSetting a()
  {
    return new InfoSetting.Setting<>(InfoSetting.Type.GlobalInfo, this);
  }
}
