/*
 * Exposes whether app shortcuts are shown in the popup as a boolean setting stored through
 * PrefManager. The getter and setter are handed to setValueAccess. An info text is attached, but
 * no change callback is registered.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettPopupEnabledAppShortcuts<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
  public SettPopupEnabledAppShortcuts()
  {
    // Passes a null icon and a null change callback, so a toggle here only updates the preference
    // through the setter below.
    initBool(R.string.popupShowAppShortcuts, R.string.popup_enable_app_shortcuts, null, null);
    setValueAccess(SettPopupEnabledAppShortcuts::getPopupShowAppShortcuts, SettPopupEnabledAppShortcuts::setPopupShowAppShortcuts);
    setInfoId(R.string.popup_enable_app_shortcuts_info);
  }

  /**
   * Returns the boolean result of writing popupShowAppShortcuts.
   */
  private static boolean setPopupShowAppShortcuts(Boolean value)
  {
    return PrefManager.Companion.getPrefs().popupShowAppShortcuts(value);
  }

  /**
   * Reads the popupShowAppShortcuts flag on each call.
   */
  private static Boolean getPopupShowAppShortcuts()
  {
    return PrefManager.Companion.getPrefs().popupShowAppShortcuts();
  }
}
