/*
 * Defines an integer setting for sidebar icon transparency in percent that uses the global value
 * and is bound through the database settings provider instead of preference accessors.
 */
package com.michaelflisar.everywherelauncher.settings.classes.icon;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettIconTransparency<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettIconTransparency()
  {
    // With bounds 0 and 100 and step 5 the value moves in 21 steps (0, 5, 10 … 100); the callback
    // updates the sidebar flag for the id returned by getSecondaryId(data), with false.
    addNumber(
        R.string.sidebarIconTransparencyPercent,
        R.string.settings_sidebar_icon_transparency,
        GoogleMaterial.Icon.gmd_android,
        (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(getSecondaryId(data), false),
        0,
        100,
        5,
        R.string.number1_percent);
    setSummaryRes(R.string.settings_sidebar_icon_transparency_info);
    useGlobalValue();
    // The binding comes last, after the summary is set and useGlobalValue is called; both flags
    // passed are true.
    DBSettingsProvider.INSTANCE.getInstance().bindSidebarIconTransparency(this, true, true);
  }
}
