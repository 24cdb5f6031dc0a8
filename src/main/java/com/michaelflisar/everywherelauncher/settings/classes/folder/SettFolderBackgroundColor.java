/*
 * Defines the folder background color setting. It is a color entry whose global value is kept in
 * the sidebarFolderBackgroundColor preference, and whose per-folder side is attached through the
 * database settings provider.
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

public class SettFolderBackgroundColor<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    public SettFolderBackgroundColor() {
        // Every change posts an UpdateSidebarView for the sidebar id that getSecondaryId(data)
        // returns, so listeners can refresh that sidebar. The flags true, false, false and -1L are
        // the same as in the other folder appearance settings.
        addColor(R.string.sidebarFolderBackgroundColor, R.string.settings_sidebar_folder_custom_background_color, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)));
        setSummaryRes(R.string.settings_sidebar_folder_custom_background_color_extra);
        // The global getter and setter go straight to the preference manager, using its
        // no-argument read and one-argument write overloads.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderBackgroundColor(), x -> PrefManager.INSTANCE.getPreferenceManager().sidebarFolderBackgroundColor(x));
        // Registers this setting with the database settings provider. Both flags are true, as in
        // most of the folder settings here.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderBackgroundColor(this, true, true);
    }

}
