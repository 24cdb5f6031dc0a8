/*
 * Chooses how a folder opens its popup, as a spinner whose options come from the folder open popup
 * mode enum helper. The default value is set up by the base class's initDefaultValue, not by local
 * getters and setters. The per-folder value and its enabled flag are bound to the folder's
 * OPEN_POPUP_MODE columns. Every change posts a redraw for the owning sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.specs.Folder;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.FolderOpenPopupModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderOpenPopupMode<SettData extends ISettData<Integer, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettFolderOpenPopupMode()
    {
        // The spinner's options and their Integer ids are supplied by the enum helper, so the
        // stored value is one of its ids.
        initSpinner(R.string.folderOpenPopupMode, R.string.folder_open_popup_mode, null, this::onSettingChanged, FolderOpenPopupModeEnumHelper.INSTANCE, false);
        // The default comes from the base class, so this file has no preferences getter or setter,
        // unlike the colour and sort settings.
        initDefaultValue();
        // The value and enabled columns are passed as a pair for the folder pulled from the row's
        // data.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettFolderOpenPopupMode::getFolder, Folder.OPEN_POPUP_MODE, Folder.OPEN_POPUP_MODE_ENABLED);
    }

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // Redraws only the sidebar that holds the folder, with false as the third flag, as for the
        // other appearance settings.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static IDBFolder getFolder(MyData data)
    {
        return data.getFolder();
    }
}
