/*
 * Per-folder on/off setting for reversing the order of a folder's item list. It is stored only in
 * the folder's REVERSE_ORDER column and has no global preference.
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
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;

public class SettFolderInvertListOrder<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettFolderInvertListOrder() {
        // Passes -1 where the shared settings pass an R.string key. The callback posts
        // UpdateSidebarView with its second flag true, as the sort mode setting does, while the
        // appearance-only settings pass false.
        addBoolean(-1, R.string.setting_invert_list_order, null, (id, a, value, data) -> {
            EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, true, false, -1L));
        });
        // CustomOnly fits the lack of global accessors, since the value exists only per folder.
        setSupportType(SupportType.CustomOnly);

        // Reads and writes REVERSE_ORDER through DBColumns, and after each write saves the folder
        // with updateItem.
        setValueAccessors(o -> DBColumns.isOn(o.getFolder(), Folder.REVERSE_ORDER), (o, data) -> {
            DBColumns.put(o.getFolder(), Folder.REVERSE_ORDER, data);
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(o.getFolder(), true, null);
        });
        // The enabled getter always returns true and the setter ignores its argument, so the
        // folder value is the only state this setting keeps.
        setEnabledAccessors(o -> true, (o, e) -> {

        });
    }

}
