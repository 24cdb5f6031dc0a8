/*
 * Builds the simple-mode info row. It supports only the custom mode and has its own value and
 * enabled accessors. Those accessors ignore the MyData passed to them: the value and the enabled
 * state are fixed, and writes are discarded. a() wraps this data in an InfoSetting.Setting of type
 * SimpleMode.
 */
package com.valdano.everywherelauncher.settings.classes;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.settings.InfoSetting;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

@SuppressWarnings("WeakerAccess")
public class InfoSimpleModeSetting<SettData extends ISettData<String, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, MyData, SettData
        , VH>> extends MySettData<String, SettData, VH>
{
  public InfoSimpleModeSetting()
  {
    initInfo(-1, R.string.info_setting_simple_mode, GoogleMaterial.Icon.gmd_info_outline, null);
    // CustomOnly support means the global accessors are never set here; only the custom pair
    // registered below exists.
    setSupportType(BaseSetting.SupportType.CustomOnly);
    // The getter always returns the same constant whatever data is passed, and the setter ignores
    // its arguments.
    setCustomValueAccessors(InfoSimpleModeSetting::getSimpleModeValue, InfoSimpleModeSetting::setSimpleModeValue);
    // The enabled getter always returns true, so the row is always enabled; the setter has no
    // effect.
    setCustomEnabledAccessors(InfoSimpleModeSetting::isSimpleModeEnabled, InfoSimpleModeSetting::setSimpleModeEnabled);
    setInfo(R.string.info_setting_simple_mode_details);
  }

  @Override
  public BaseSetting a()
  {
    return new InfoSetting.Setting<>(InfoSetting.Type.SimpleMode, this);
  }

  // ---------------------
  // Logic
  // ---------------------

  private static String getSimpleModeValue(final MyData data)
  {
    return "";
  }

  private static void setSimpleModeValue(final MyData data, String value)
  {
  }

  private static boolean isSimpleModeEnabled(final MyData data)
  {
    return true;
  }

  private static void setSimpleModeEnabled(final MyData data, boolean enabled)
  {
  }
}
