/*
 * List setting for how a folder's items are sorted. The global value is the folderItemSortId
 * preference, and the choices come from FolderSortModeEnumHelper.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.FolderSortModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettFolderSortMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettFolderSortMode() {
        // Unlike the appearance settings, the UpdateSidebarView posted here has its second flag
        // set to true, matching the invert list order setting, which also changes item order.
        addList(R.string.folderItemSortId, R.string.settings_sidebar_sort, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, true, false, -1L)), FolderSortModeEnumHelper.INSTANCE, false);
        // The global value is the raw list id, stored and read unchanged in the folderItemSortId
        // preference.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().folderItemSortId(), x -> PrefManager.INSTANCE.getPreferenceManager().folderItemSortId(x));
        // The per-folder value is linked through bindFolderItemSortMode with both flags true.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderItemSortMode(this, true, true);
    }

}
