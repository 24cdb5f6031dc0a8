/*
 * Defines an integer list setting for the action folder icon mode, whose options come from
 * ActionFolderIconModeEnumHelper; it is placed in group 2, marked to use the global value, and
 * shown with an info summary.
 */
package com.michaelflisar.everywherelauncher.settings.classes.icon;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ActionFolderIconModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettActionFolderMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
  public SettActionFolderMode()
  {
    // The callback ignores its id, activity, value and data arguments and always asks the database
    // update manager to update the sidebar flag with -1L and false, instead of with an id taken
    // from the data.
    addList(
        R.string.actionFolderIconModeId,
        R.string.action_folder_icon_mode,
        GoogleMaterial.Icon.gmd_folder,
        (id, activity, value, data) -> RxDBUpdateManagerProvider.INSTANCE.get().updateSidebarFlag(-1L, false),
        ActionFolderIconModeEnumHelper.INSTANCE,
        false);
    useGlobalValue();
    setSummaryRes(R.string.action_folder_icon_mode_info);
    setGroupId(2);
  }
}
