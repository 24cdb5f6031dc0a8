/*
 * Defines a boolean settings entry with a resource key, title, edit icon and info text. It calls
 * setDefaultValueHandling rather than supplying its own read and write pair, so unlike its
 * neighbours it does not go through PrefManager here.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettEnableFastEdit<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettEnableFastEdit()
  {
    super();
    // No change callback is passed, so switching the value runs no extra action from this class.
    initBool(R.string.enableFastEdit, R.string.advanced_title_fast_edit, GoogleMaterial.Icon.gmd_edit, null);
    setDefaultValueHandling();
    setInfo(R.string.advanced_text_fast_edit);
  }
}
