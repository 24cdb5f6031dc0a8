/*
 * Defines a boolean settings entry for the start-apps-instant workaround with no change callback.
 * Storage is left to setDefaultValueHandling, and it adds both an info text and a detailed info
 * text.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettUseStartAppsInstantWorkaround<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettUseStartAppsInstantWorkaround()
  {
    super();
    initBool(R.string.useStartAppsInstantWorkaround, R.string.advanced_start_apps_instant_workaround_title, GoogleMaterial.Icon.gmd_play_arrow, null);
    // Unlike the prefs-backed entries, no getter or setter is supplied. The default handling
    // decides where the value is kept.
    setDefaultValueHandling();
    setInfo(R.string.advanced_start_apps_instant_workaround_text);
    // This passes false where the overlay-mode entry passes true for its detailed info.
    setDetailedInfo(R.string.advanced_start_apps_instant_workaround_info, false);
  }
}
