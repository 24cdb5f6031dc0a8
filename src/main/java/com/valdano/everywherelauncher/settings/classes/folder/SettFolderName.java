/*
 * Edits a folder's label as a text setting that exists only per folder, with no global default.
 * The label is read from and written to the folder object, and each write persists the folder
 * through the database update manager. The enabled state is fixed at true and attempts to change
 * it are ignored. After a change it first posts an item-changed event for the folder at its
 * position, then a redraw of the owning sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditSidebarItem;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderName<SettData extends ISettData<String, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<String, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<String, SettData, VH>
{
    // -----------------
    // Constructor - all settings
    // -----------------

    public SettFolderName()
    {
        // -1 stands in the slot where other settings pass a preference key, because a label only
        // makes sense for a single folder.
        initText(-1, R.string.folder_label, null, this::onSettingChanged);
        // Custom-only support means the value shown always comes from withCustomValue below.
        setSupportType(BaseSetting.SupportType.CustomOnly);
        withCustomValue(SettFolderName::getName, SettFolderName::setName);
        // Enabled is fixed at true and the change handler below does nothing, so the label field
        // cannot be switched off.
        withEnabledState(SettFolderName::isEnabledFor, SettFolderName::ignoreEnabledChange);
    }

    // ---------------------
    // Setting
    // ---------------------

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // Tells listeners that the folder at data's position has changed, passing the folder
        // itself and the folder title resource; the null slot is left empty.
        BusManager.post(new DialogEditSidebarItem.DialogSidebarItemChangedEvent(R.string.folder, data.getFolder(), null, data.getPosition()));
        // The sidebar redraw is posted after the item event, and with false as its third flag
        // because renaming does not reorder items.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    // ----------------
    // Custom support
    // ----------------

    private static String getName(MyData data)
    {
        return data.getFolder().getLabel();
    }

    private static void setName(MyData data, String name)
    {
        data.getFolder().setLabel(name);
        // The new label is set on the folder before persisting, so the stored row carries it; the
        // name is stored as given, without trimming or a null check.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getFolder(), BaseAction.PersistMode.Persist);
    }

    // ----------------
    // Enabled support
    // ----------------

    private static void ignoreEnabledChange(MyData data, boolean newValue)
    {

    }

    /**
     * Always true, so every folder reports this setting as enabled.
     */
    private static boolean isEnabledFor(MyData data)
    {
        return true;
    }
}
