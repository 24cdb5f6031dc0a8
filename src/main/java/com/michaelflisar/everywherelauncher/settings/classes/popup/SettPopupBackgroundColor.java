/*
 * Defines an integer color setting for the popup background, read and written through the
 * preference manager's popupBackgroundColor property.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettPopupBackgroundColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettPopupBackgroundColor()
  {
    // The icon and the change callback are both passed as null, unlike the icon settings, which
    // reload icons or sidebars from their callbacks.
    addColor(
        R.string.popupBackgroundColor,
        R.string.popup_background_color,
        null,
        null
    );
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().popupBackgroundColor(), value -> PrefManager.INSTANCE.getPreferenceManager().popupBackgroundColor(value));
  }
}
