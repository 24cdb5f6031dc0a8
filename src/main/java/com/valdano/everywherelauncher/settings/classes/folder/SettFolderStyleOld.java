/*
 * Defines a folder display-style setting whose choices come from the FolderStyle enum helper and
 * whose per-folder value lives in the folder table model. The constructor registers the list
 * setting and its change listener, calls withGlobalValueStorage, then binds the folder's
 * display-type and custom-flag properties.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.valdano.everywherelauncher.settings.custom.FolderStyleSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

/**
 * Each type parameter refers to the other, with FolderStyleData as the value type and MyData as
 * the data type, so only matching setting and view-holder pairs fit.
 */
public class SettFolderStyleOld<SettData extends ISettData<FolderStyleSetting.FolderStyleData, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<FolderStyleSetting.FolderStyleData, MyData, SettData, VH>> extends MySettData<FolderStyleSetting.FolderStyleData, SettData, VH> {

    public SettFolderStyleOld() {
        // refresh the sidebar the folder belongs to whenever the value changes
        addListSetting(R.string.folderDisplayType, R.string.folder_style, null, (activity, o) ->
                        BusManager.post(new UpdateSidebarEvent(getSidebarId((MyData) o)).setShowFlags(true, false)),
                new FolderStyle.EnumHelper());
        withGlobalValueStorage();
        // The accessor picks the folder model out of MyData, and the value property is listed
        // before its custom flag.
        bindProperties(
                data -> data.folderTableModel,
                Folder.displayType,
                Folder.hasCustomFolderDisplayType
        );
    }
}
