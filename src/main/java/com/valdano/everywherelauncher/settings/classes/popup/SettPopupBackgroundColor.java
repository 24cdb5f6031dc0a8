/*
 * Exposes the popup background color as an Integer color setting stored through PrefManager. A
 * static getter and setter are passed to setValueAccess, which routes reads and writes of the
 * value through them.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettPopupBackgroundColor<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
  public SettPopupBackgroundColor()
  {
    // Both the icon and the change callback are null, so nothing is reloaded or notified from this
    // class when the color changes.
    initColor(R.string.popupBackgroundColor, R.string.popup_background_color, null, null);
    setValueAccess(SettPopupBackgroundColor::getPopupBackgroundColor, SettPopupBackgroundColor::setPopupBackgroundColor);
  }

  /**
   * Returns the boolean the preference write reports for the given color.
   */
  private static boolean setPopupBackgroundColor(Integer value)
  {
    return PrefManager.Companion.getPrefs().popupBackgroundColor(value);
  }

  /**
   * Reads the stored color as an Integer on each call.
   */
  private static Integer getPopupBackgroundColor()
  {
    return PrefManager.Companion.getPrefs().popupBackgroundColor();
  }
}
