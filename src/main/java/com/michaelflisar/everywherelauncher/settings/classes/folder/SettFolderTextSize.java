/*
 * Number setting for the folder text size. The global value is a preference, and the per-folder
 * value is linked through the database settings provider.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettFolderTextSize<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettFolderTextSize() {
        // Accepts values from 0 to 100 in steps of 1, labelled with number1_dp. For example,
        // choosing 14 stores 14 and posts an UpdateSidebarView.
        addNumber(R.string.sidebarFolderTextSize, R.string.settings_sidebar_folder_custom_text_size, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)), 0, 100, 1, R.string.number1_dp);
        setSummaryRes(R.string.settings_sidebar_folder_custom_text_size_extra);
        // Global reads and writes go to sidebarFolderTextSize unchanged.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderTextSize(), x -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderTextSize(x));
        // The per-folder value is linked through bindFolderTextSize with both flags true.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderTextSize(this, true, true);
    }

}
