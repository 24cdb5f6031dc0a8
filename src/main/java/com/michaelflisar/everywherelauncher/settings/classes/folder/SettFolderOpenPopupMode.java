/*
 * List setting for how a folder opens its popup. The choices come from
 * FolderOpenPopupModeEnumHelper, and the setting is linked to the database through
 * bindFolderOpenType.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.FolderOpenPopupModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettFolderOpenPopupMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettFolderOpenPopupMode() {
        // Posts UpdateSidebarView after each change. The trailing false is passed to addList just
        // as in the other list settings.
        addList(R.string.folderOpenPopupMode, R.string.folder_open_popup_mode, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)), FolderOpenPopupModeEnumHelper.INSTANCE, false);
        // Calls useGlobalValue and defines no global accessors of its own, unlike the sort mode
        // setting.
        useGlobalValue();
        // Binds with both flags true.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderOpenType(this, true, true);
    }
}
