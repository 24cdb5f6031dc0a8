/*
 * Shows the smart-recent-apps flag as a boolean settings entry stored in the shared prefs, with a
 * title, icon and info text. No change callback is supplied, so a toggle only writes the prefs.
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

public class SettUseSmartRecentApps<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettUseSmartRecentApps()
  {
    super();
    // Without a callback, nothing here reacts right away to the new value.
    initBool(R.string.smartRecentApps, R.string.settings_smart_recent_apps, GoogleMaterial.Icon.gmd_lightbulb_outline, null);
    // The static accessors below keep the value in PrefManager's smartRecentApps entry.
    setValueHandling(SettUseSmartRecentApps::getSmartRecentApps, SettUseSmartRecentApps::setSmartRecentApps);
    setInfo(R.string.settings_smart_recent_apps_info);
  }

  private static Boolean getSmartRecentApps() { return PrefManager.INSTANCE.getPrefs().smartRecentApps(); }

  /**
   * The Boolean is unboxed, so a null value throws NullPointerException.
   */
  private static boolean setSmartRecentApps(Boolean value) { return PrefManager.INSTANCE.getPrefs().smartRecentApps(value.booleanValue()); }
}
