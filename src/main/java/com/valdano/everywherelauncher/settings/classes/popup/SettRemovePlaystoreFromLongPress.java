/*
 * Exposes whether the Play Store entry is hidden from the apps long-press menu as a boolean
 * setting stored through PrefManager. A static getter and setter are passed to setValueAccess. The
 * constructor registers no icon, change callback or info text.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettRemovePlaystoreFromLongPress<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
  public SettRemovePlaystoreFromLongPress()
  {
    // Passes a null icon and a null callback, so changing the flag only writes the preference
    // through the setter below.
    initBool(R.string.hidePlaystoreFromAppsLongPressMenu, R.string.various_hide_playstore, null, null);
    setValueAccess(SettRemovePlaystoreFromLongPress::getHidePlaystoreFromAppsLongPressMenu, SettRemovePlaystoreFromLongPress::setHidePlaystoreFromAppsLongPressMenu);
  }

  /**
   * Returns the boolean result of writing hidePlaystoreFromAppsLongPressMenu.
   */
  private static boolean setHidePlaystoreFromAppsLongPressMenu(Boolean value)
  {
    return PrefManager.Companion.getPrefs().hidePlaystoreFromAppsLongPressMenu(value);
  }

  /**
   * Reads hidePlaystoreFromAppsLongPressMenu on each call.
   */
  private static Boolean getHidePlaystoreFromAppsLongPressMenu()
  {
    return PrefManager.Companion.getPrefs().hidePlaystoreFromAppsLongPressMenu();
  }
}
