/*
 * Defines a list setting that picks how action folder icons are shown, with its options coming
 * from ActionFolderIconMode.EnumHelper. The constructor registers the setting, turns on global
 * value storage and sets the subtitle. The lambda it registers ignores its activity and data
 * arguments and calls updateSidebar, which posts one UpdateSidebarEvent to the bus.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.core.enums.ActionFolderIconMode;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettActionFolderMode<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettActionFolderMode()
    {
        addListSetting(R.string.actionFolderIconModeId, R.string.action_folder_icon_mode, GoogleMaterial.Icon.gmd_folder, (activity, data) -> updateSidebar(), new ActionFolderIconMode.EnumHelper());
        // No table columns are bound in this class; where the value is stored is left to
        // withGlobalValueStorage.
        withGlobalValueStorage();
        subtitleResId = R.string.action_folder_icon_mode_info;
    }

    static final void updateSidebar()
    {
        BusManager.post(new UpdateSidebarEvent(null).setShowFlags(false, true));
    }
}
