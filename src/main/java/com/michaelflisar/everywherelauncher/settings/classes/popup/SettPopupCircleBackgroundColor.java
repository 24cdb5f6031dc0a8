/*
 * Defines an integer color setting for the default background of popup circles, read and written
 * through the preference manager's popupCircleDefaultBackgroundColor property.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettPopupCircleBackgroundColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettPopupCircleBackgroundColor()
  {
    // No icon and no callback are passed, and unlike the boolean popup settings no summary
    // resource is set.
    addColor(
        R.string.popupCircleDefaultBackgroundColor,
        R.string.popup_default_circle_background_color,
        null,
        null
    );
    // Each accessor fetches the preference manager again on every call.
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().popupCircleDefaultBackgroundColor(), value -> PrefManager.INSTANCE.getPreferenceManager().popupCircleDefaultBackgroundColor(value));
  }
}
