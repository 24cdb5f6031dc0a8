/*
 * Defines a global-only boolean setting, marked as new and shown at settings level 2, that
 * controls whether an action folder's own item appears inside the action folder. It registers no
 * getter or setter functions and no database binding, and its change listener does nothing.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettShowActionItemInActionFolder<
        SettData extends ISettData<Boolean, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    public SettShowActionItemInActionFolder() {
        initBoolean(
            R.string.showActionFolderItemInActionFolder, R.string.show_action_folder_item_in_action_folder, null,
            (v, context, showItem, data) -> onSettingChanged(v, context, showItem, data)
        );

        // GlobalOnly means no per-item value is offered. That is consistent with no custom
        // functions being set here.
        setSupportType(BaseSetting.SupportType.GlobalOnly);
        markAsNew();
        setInfo(R.string.show_action_folder_item_in_action_folder_info);
        setSettingsLevel(2);
    }

    /**
     * Intentionally empty: a change triggers no event, bus post or database update from this
     * class.
     */
    private static void onSettingChanged(int v, Activity context, boolean showItem, MyData data) {
    }

}
