/*
 * Binds a boolean switch to the autoRemoveUninstalledApps preference. The getter and setter both
 * go straight to PrefManager's prefs. No setting-specific callback is registered, and no custom
 * accessors are set.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

@SuppressWarnings("WeakerAccess")
public class SettAutoRemoveUninstalledApps<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData
        , VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettAutoRemoveUninstalledApps()
  {
    initBool(R.string.autoRemoveUninstalledApps, R.string.settings_auto_remove_uninstalled_apps, GoogleMaterial.Icon.gmd_delete, null);
    setGlobalAccessors(SettAutoRemoveUninstalledApps::getAutoRemoveUninstalledApps, SettAutoRemoveUninstalledApps::setAutoRemoveUninstalledApps);
  }

  private static Boolean getAutoRemoveUninstalledApps()
  {
    return PrefManager.Companion.getPrefs().autoRemoveUninstalledApps();
  }

  /**
   * Returns whatever the preference write call returns, and that becomes the accessor's result.
   */
  private static boolean setAutoRemoveUninstalledApps(Boolean value)
  {
    return PrefManager.Companion.getPrefs().autoRemoveUninstalledApps(value);
  }
}
