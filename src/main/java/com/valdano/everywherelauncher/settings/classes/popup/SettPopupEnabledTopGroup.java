/*
 * Exposes whether the top shortcuts group is shown in the popup as a boolean setting backed by
 * PrefManager. The static getter and setter are wired through setValueAccess. An info text is set,
 * and no change callback is registered.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettPopupEnabledTopGroup<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
  public SettPopupEnabledTopGroup()
  {
    // Passes a null icon and a null callback, so toggling only writes the preference.
    initBool(R.string.popupShowTopGroup, R.string.popup_enable_top_shortcuts_group, null, null);
    setValueAccess(SettPopupEnabledTopGroup::getPopupShowTopGroup, SettPopupEnabledTopGroup::setPopupShowTopGroup);
    setInfoId(R.string.popup_enable_top_shortcuts_group_info);
  }

  /**
   * Returns the boolean reported by the popupShowTopGroup write.
   */
  private static boolean setPopupShowTopGroup(Boolean value)
  {
    return PrefManager.Companion.getPrefs().popupShowTopGroup(value);
  }

  /**
   * Reads the popupShowTopGroup flag on each call.
   */
  private static Boolean getPopupShowTopGroup()
  {
    return PrefManager.Companion.getPrefs().popupShowTopGroup();
  }
}
