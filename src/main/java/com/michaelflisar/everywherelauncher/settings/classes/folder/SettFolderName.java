/*
 * Per-folder text setting for a folder's display name. It has no global counterpart, and each edit
 * is written to the folder record and announced through two events.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import com.michaelflisar.everywherelauncher.settings.utils.DBColumns;
import com.michaelflisar.everywherelauncher.db.specs.Folder;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.ui.providers.SettingsUIProvider;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettFolderName<SettData extends ISettData<String, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, SettData, VH>> extends MySettData<String, SettData, VH> {

    public SettFolderName() {
        // On change, two events are posted in order: first an item event that SettingsUIProvider
        // builds from the folder and its sidebar, then an UpdateSidebarView for the sidebar id.
        addText(-1, R.string.folder_label, null, (id, a, value, data) -> {
            EventManagerProvider.INSTANCE.getEventManager().post(SettingsUIProvider.INSTANCE.getSettingsUIProvider().createItemEvent(R.string.folder, data.getFolder(), null, data.getSidebar()));
            EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L));
        });
        // CustomOnly, because a name only has meaning for one folder.
        setSupportType(SupportType.CustomOnly);

        // Reads the name with getName but writes the DISPLAY_NAME column through DBColumns, then
        // saves the folder with updateItem.
        setValueAccessors(o -> o.getFolder().getName(), (o, data) -> {
            DBColumns.put(o.getFolder(), Folder.DISPLAY_NAME, data);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(o.getFolder(), true, null);
        });
        // Always reports enabled, and toggling has no effect.
        setEnabledAccessors(o -> true, (o, e) -> {

        });
    }

}
