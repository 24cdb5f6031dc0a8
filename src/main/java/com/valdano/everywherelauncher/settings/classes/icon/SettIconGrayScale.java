/*
 * Exposes the grayscale-icons flag as a boolean setting whose value is read from and written to
 * the preferences returned by PrefManager. The constructor hands a static getter and setter to
 * setValueAccess. It registers reloadIcons as the change callback, which asks the image manager to
 * reload icons after the flag is changed.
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

public class SettIconGrayScale<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettIconGrayScale()
  {
    initBool(R.string.grayscaleIcons, R.string.settings_grayscale_icons, GoogleMaterial.Icon.gmd_image,
      SettIconGrayScale::reloadIcons);
    setValueAccess(SettIconGrayScale::getGrayscaleIcons, SettIconGrayScale::setGrayscaleIcons);
    setInfoId(R.string.settings_grayscale_icons_info);
  }

  /**
   * Casts the activity to FragmentActivity, so the callback throws ClassCastException if the
   * hosting activity is not one; true is passed as reload's second argument.
   */
  private static void reloadIcons(int id, Activity activity, boolean needsConfirmation, MyData userData)
  {
    ImageManagerProvider.INSTANCE.get().reload((FragmentActivity) activity, true);
  }

  /**
   * Passes value straight to the preference write and returns the boolean that write reports.
   */
  private static boolean setGrayscaleIcons(Boolean value)
  {
    return PrefManager.Companion.getPrefs().grayscaleIcons(value);
  }

  private static Boolean getGrayscaleIcons()
  {
    return PrefManager.Companion.getPrefs().grayscaleIcons();
  }
}
