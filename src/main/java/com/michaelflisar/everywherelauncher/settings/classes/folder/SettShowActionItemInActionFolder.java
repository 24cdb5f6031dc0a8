/*
 * Global-only boolean setting for whether the action folder item is shown inside an action folder.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettShowActionItemInActionFolder<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettShowActionItemInActionFolder() {
        // The change callback is empty, so toggling this posts no sidebar update event.
        addBoolean(R.string.showActionFolderItemInActionFolder, R.string.show_action_folder_item_in_action_folder, null, (id, a, value, data) -> {

        });
        // GlobalOnly, together with useGlobalValue, means this setting has no per-folder value.
        setSupportType(SupportType.GlobalOnly);
        useGlobalValue();
        setSummaryRes(R.string.show_action_folder_item_in_action_folder_info);
        // Places the entry in group 2.
        setGroupId(2);
    }

}
