/*
 * Shows the new-app mode as a list setting. Its choices come from NewAppModeEnumHelper, and the
 * chosen numeric id is kept in the shared prefs. No callback or info text is set, so changing the
 * mode only stores the new id.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.NewAppModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettNewAppMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettNewAppMode()
  {
    super();
    // The null callback means a new choice has no immediate effect here.
    initList(R.string.newAppModeId, R.string.new_app_mode, GoogleMaterial.Icon.gmd_add_circle_outline, null, NewAppModeEnumHelper.INSTANCE, false);
    // The list works with Integer ids, which the accessors below read from and write to
    // PrefManager's prefs.
    setValueHandling(SettNewAppMode::getNewAppModeId, SettNewAppMode::setNewAppModeId);
  }

  private static Integer getNewAppModeId() { return PrefManager.INSTANCE.getPrefs().newAppModeId(); }

  /**
   * The Integer is unboxed, so a null value throws NullPointerException. The result is whatever
   * the prefs setter returns.
   */
  private static boolean setNewAppModeId(Integer value) { return PrefManager.INSTANCE.getPrefs().newAppModeId(value.intValue()); }
}
