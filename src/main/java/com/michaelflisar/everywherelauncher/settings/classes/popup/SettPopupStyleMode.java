/*
 * Defines an integer list setting for the popup style, whose options come from PopupModeEnumHelper
 * and whose selected id is kept in the preference manager's popupModeId property.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.PopupModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettPopupStyleMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettPopupStyleMode()
  {
    // The stored value is an Integer, not an enum instance; the icon and the callback are null,
    // and the last argument is false, as in the action folder mode list.
    addList(
        R.string.popupModeId,
        R.string.popup_style,
        null,
        null,
        PopupModeEnumHelper.INSTANCE,
        false);
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().popupModeId(), value -> PrefManager.INSTANCE.getPreferenceManager().popupModeId(value));
  }
}
