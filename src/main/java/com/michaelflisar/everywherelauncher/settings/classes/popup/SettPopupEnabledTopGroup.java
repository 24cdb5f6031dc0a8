/*
 * Defines a boolean setting that shows or hides the top shortcuts group of the popup, kept in the
 * preference manager's popupShowTopGroup property, with an info summary.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettPopupEnabledTopGroup<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettPopupEnabledTopGroup()
  {
    // No icon or change callback is given; the getter and setter lambdas on the next line read and
    // write popupShowTopGroup through PrefManager on each call.
    addBoolean(
        R.string.popupShowTopGroup,
        R.string.popup_enable_top_shortcuts_group,
        null,
        null
    );
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().popupShowTopGroup(), value -> PrefManager.INSTANCE.getPreferenceManager().popupShowTopGroup(value));
    setSummaryRes(R.string.popup_enable_top_shortcuts_group_info);
  }
}
