/*
 * Defines the settings entry for the action folder icon mode as an enum choice driven by
 * ActionFolderIconModeEnumHelper. The constructor configures the entry once. When the value
 * changes, updateFolderIconMode sends a sidebar-changed notification through
 * RxDBUpdateManagerImpl. No getter or setter is passed to setValueAccess here, so value storage
 * comes from whatever initEnum and MySettData provide.
 */
package com.valdano.everywherelauncher.settings.classes.icon;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.ActionFolderIconModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettActionFolderMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>  extends MySettData<Integer, SettData, VH>
{
  public SettActionFolderMode()
  {
    // Registers the preference id, title, icon, change callback and enum helper in one call;
    // reset, info text and row bound are then set on the same instance.
    initEnum(R.string.actionFolderIconModeId, R.string.action_folder_icon_mode, GoogleMaterial.Icon.gmd_folder,
      SettActionFolderMode::updateFolderIconMode, ActionFolderIconModeEnumHelper.INSTANCE, false);
    enableReset();
    setInfoId(R.string.action_folder_icon_mode_info);
    setRowBound(2);
  }

  /**
   * Ignores all four callback arguments and sends one notification with -1L instead of a sidebar
   * id taken from userData, unlike SettIconTransparency.
   */
  private static void updateFolderIconMode(int id, Activity activity, boolean needsConfirmation, MyData userData)
  {
    RxDBUpdateManagerImpl.INSTANCE.notifySidebarChanged(-1L);
  }
}
