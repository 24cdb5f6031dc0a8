/*
 * Defines a boolean setting that enables app shortcuts in the popup, stored in the preference
 * manager's popupShowAppShortcuts property and shown with an info summary.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettPopupEnabledAppShortcuts<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettPopupEnabledAppShortcuts()
  {
    // The icon and the callback are passed as null, so no reload call is attached to this setting,
    // unlike the icon settings.
    addBoolean(
        R.string.popupShowAppShortcuts,
        R.string.popup_enable_app_shortcuts,
        null,
        null
    );
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().popupShowAppShortcuts(), value -> PrefManager.INSTANCE.getPreferenceManager().popupShowAppShortcuts(value));
    setSummaryRes(R.string.popup_enable_app_shortcuts_info);
  }
}
