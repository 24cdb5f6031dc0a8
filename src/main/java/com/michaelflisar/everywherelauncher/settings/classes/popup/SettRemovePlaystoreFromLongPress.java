/*
 * Defines a boolean setting, backed by the preference manager's hidePlaystoreFromAppsLongPressMenu
 * property, for hiding an entry from the long press menu of apps.
 */
package com.michaelflisar.everywherelauncher.settings.classes.popup;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettRemovePlaystoreFromLongPress<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
  public SettRemovePlaystoreFromLongPress()
  {
    // The icon and the callback are null and no summary is set; the class bounds tie both the data
    // and the view holder to Boolean values.
    addBoolean(
        R.string.hidePlaystoreFromAppsLongPressMenu,
        R.string.various_hide_playstore,
        null,
        null
    );
    setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().hidePlaystoreFromAppsLongPressMenu(), value -> PrefManager.INSTANCE.getPreferenceManager().hidePlaystoreFromAppsLongPressMenu(value));
  }
}
