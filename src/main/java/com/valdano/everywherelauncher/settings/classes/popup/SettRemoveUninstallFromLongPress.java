/*
 * Exposes whether the uninstall entry is hidden from the apps long-press menu as a boolean setting
 * backed by PrefManager. The static getter and setter are wired through setValueAccess. Like
 * SettRemovePlaystoreFromLongPress, it registers no icon, callback or info text.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettRemoveUninstallFromLongPress<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
  public SettRemoveUninstallFromLongPress()
  {
    // Passes a null icon and a null callback, so changing the flag only writes the preference
    // through the setter below.
    initBool(R.string.hideUninstallFromAppsLongPressMenu, R.string.various_hide_uninstall, null, null);
    setValueAccess(SettRemoveUninstallFromLongPress::getHideUninstallFromAppsLongPressMenu, SettRemoveUninstallFromLongPress::setHideUninstallFromAppsLongPressMenu);
  }

  /**
   * Returns the boolean result of writing hideUninstallFromAppsLongPressMenu.
   */
  private static boolean setHideUninstallFromAppsLongPressMenu(Boolean value)
  {
    return PrefManager.Companion.getPrefs().hideUninstallFromAppsLongPressMenu(value);
  }

  /**
   * Reads hideUninstallFromAppsLongPressMenu on each call.
   */
  private static Boolean getHideUninstallFromAppsLongPressMenu()
  {
    return PrefManager.Companion.getPrefs().hideUninstallFromAppsLongPressMenu();
  }
}
