/*
 * Binds a boolean switch to the closeSidebarsOnScreenOff preference. It shows an extra info text.
 * The getter and setter read and write PrefManager's prefs directly. The change callback given to
 * initBool is empty, so changing the value only stores the preference.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

@SuppressWarnings("WeakerAccess")
public class SettCloseSidebarsOnScreenOff<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData
        , VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettCloseSidebarsOnScreenOff()
  {
    // The callback slot is filled with a method that does nothing, unlike the dark theme setting,
    // which reacts in this slot.
    initBool(R.string.closeSidebarsOnScreenOff, R.string.settings_close_sidebar_on_screen_off, GoogleMaterial.Icon.gmd_close, SettCloseSidebarsOnScreenOff::onCloseSidebarsOption);
    setGlobalAccessors(SettCloseSidebarsOnScreenOff::getCloseSidebarsOnScreenOff, SettCloseSidebarsOnScreenOff::setCloseSidebarsOnScreenOff);
    setInfo(R.string.settings_close_sidebar_on_screen_off_info);
  }

  private static Boolean getCloseSidebarsOnScreenOff()
  {
    return PrefManager.Companion.getPrefs().closeSidebarsOnScreenOff();
  }

  /**
   * Returns the result of the preference write call.
   */
  private static boolean setCloseSidebarsOnScreenOff(Boolean value)
  {
    return PrefManager.Companion.getPrefs().closeSidebarsOnScreenOff(value);
  }

  private static void onCloseSidebarsOption(int requestCode, Activity activity, boolean firstTime, MyData data)
  {
    // Info: nothing to do here
  }
}
