/*
 * Defines a boolean setting, backed by the preference manager's hideUninstallFromAppsLongPressMenu
 * property, for hiding the uninstall entry from the long press menu of apps.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

/**
 * The view holder type must be a RecyclerView.ViewHolder that also implements ISettingsViewHolder
 * for Boolean values, as the class bounds require.
 */
public class SettRemoveUninstallFromLongPress<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettRemoveUninstallFromLongPress()
  {
    // The icon and the callback are null and no summary is set, so the row carries only its title
    // resource.
    addBoolean(
        R.string.hideUninstallFromAppsLongPressMenu,
        R.string.various_hide_uninstall,
        null,
        null
    );
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().hideUninstallFromAppsLongPressMenu(), value -> PrefManager.INSTANCE.getPreferenceManager().hideUninstallFromAppsLongPressMenu(value));
  }
}
