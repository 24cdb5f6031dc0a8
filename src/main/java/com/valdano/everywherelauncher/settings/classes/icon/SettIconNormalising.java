/*
 * Exposes the icon size normalising flag as a boolean setting backed by PrefManager. Reads and
 * writes go through the static pair given to setValueAccess. reloadIcons is the change callback,
 * which makes the image manager reload icons. This entry and SettIconNormalisedPadding both
 * trigger the same reload.
 */
package com.valdano.everywherelauncher.settings.classes.icon;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconNormalising <SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
  public SettIconNormalising()
  {
    initBool(R.string.normaliseIcons, R.string.settings_normalise_icons_sizes, GoogleMaterial.Icon.gmd_crop,
      SettIconNormalising::reloadIcons);
    setValueAccess(SettIconNormalising::getNormaliseIcons, SettIconNormalising::setNormaliseIcons);
    setInfoId(R.string.settings_normalise_icons_sizes_info);
  }

  /**
   * Casts to FragmentActivity before reloading, so a non-fragment host activity causes a
   * ClassCastException; the second reload argument is always true here.
   */
  private static void reloadIcons(int id, Activity activity, boolean needsConfirmation, MyData userData)
  {
    ImageManagerProvider.INSTANCE.get().reload((FragmentActivity) activity, true);
  }

  /**
   * Returns the boolean reported by the preference write for the given value.
   */
  private static boolean setNormaliseIcons(Boolean value)
  {
    return PrefManager.Companion.getPrefs().normaliseIcons(value);
  }

  /**
   * Reads the current flag from the preferences on each call.
   */
  private static Boolean getNormaliseIcons()
  {
    return PrefManager.Companion.getPrefs().normaliseIcons();
  }
}
