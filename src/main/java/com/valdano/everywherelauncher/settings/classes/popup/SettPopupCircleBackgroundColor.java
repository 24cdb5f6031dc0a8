/*
 * Exposes the default background color for popup circles as an Integer color setting backed by
 * PrefManager. Reads and writes go through the static pair given to setValueAccess. The preference
 * accessor is named popupCircleDefaultBackgroundColor, while the local methods drop the word
 * Default.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettPopupCircleBackgroundColor<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
  public SettPopupCircleBackgroundColor()
  {
    // Passes a null icon and a null change callback, so nothing runs from this class after the
    // color is edited.
    initColor(R.string.popupCircleDefaultBackgroundColor, R.string.popup_default_circle_background_color, null, null);
    setValueAccess(SettPopupCircleBackgroundColor::getPopupCircleBackgroundColor, SettPopupCircleBackgroundColor::setPopupCircleBackgroundColor);
  }

  /**
   * Writes to popupCircleDefaultBackgroundColor and returns the boolean that write reports.
   */
  private static boolean setPopupCircleBackgroundColor(Integer value)
  {
    return PrefManager.Companion.getPrefs().popupCircleDefaultBackgroundColor(value);
  }

  private static Integer getPopupCircleBackgroundColor()
  {
    return PrefManager.Companion.getPrefs().popupCircleDefaultBackgroundColor();
  }
}
