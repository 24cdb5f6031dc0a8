/*
 * Boolean setting for whether a folder uses the sidebar's text size. The global value is a
 * preference, and the per-folder value is linked through the database settings provider.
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

public class SettFolderUseSidebarTextSize<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettFolderUseSidebarTextSize() {
        // Each toggle posts an UpdateSidebarView for the sidebar resolved from the data.
        addBoolean(R.string.sidebarFolderUseSidebarTextSize, R.string.settings_folder_use_sidebar_text_size, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)));
        // The global getter and setter read and write the sidebarFolderUseSidebarTextSize
        // preference directly.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseSidebarTextSize(), b -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseSidebarTextSize(b));
        // The per-folder value is linked through bindFolderUseSidebarTextSize with both flags
        // true.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderUseSidebarTextSize(this, true, true);
    }

}
