/*
 * Exposes the popup style as an enum choice whose options come from PopupModeEnumHelper. The
 * selected value is stored as an Integer through PrefManager via the getter and setter passed to
 * setValueAccess.
 */
package com.valdano.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.PopupModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettPopupStyleMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
  public SettPopupStyleMode()
  {
    // Passes a null icon and a null callback with the enum helper and false; no reset or info text
    // is added, unlike SettActionFolderMode.
    initEnum(R.string.popupModeId, R.string.popup_style, null, null, PopupModeEnumHelper.INSTANCE, false);
    setValueAccess(SettPopupStyleMode::getPopupModeId, SettPopupStyleMode::setPopupModeId);
  }

  /**
   * Writes the chosen popupModeId and returns the boolean that write reports.
   */
  private static boolean setPopupModeId(Integer value)
  {
    return PrefManager.Companion.getPrefs().popupModeId(value);
  }

  /**
   * Reads the stored popupModeId as an Integer on each call.
   */
  private static Integer getPopupModeId()
  {
    return PrefManager.Companion.getPrefs().popupModeId();
  }
}
