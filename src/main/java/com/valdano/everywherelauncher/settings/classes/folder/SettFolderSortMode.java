/*
 * Chooses the order in which a folder's items are sorted, as a spinner whose Integer ids come from
 * the folder sort mode enum helper. The global default is the folderItemSortId preference, and a
 * per-folder override and its enabled flag are bound to the folder's SORT_MODE columns. Every
 * change posts a sidebar refresh with true as its third flag, in the same way as the invert list
 * order setting, which also changes item order.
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
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.FolderSortModeEnumHelper;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderSortMode<SettData extends ISettData<Integer, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettFolderSortMode()
    {
        initSpinner(R.string.folderItemSortId, R.string.settings_sidebar_sort, null, this::onSettingChanged, FolderSortModeEnumHelper.INSTANCE, false);
        // The global getter and setter serve as the default for folders without an active
        // override; the preference holds an id from the same enum helper.
        withDefaultValue(SettFolderSortMode::getSortMode, SettFolderSortMode::setSortMode);
        // Binds the folder's own sort id and its enabled flag; the two column specs must refer to
        // the same property.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettFolderSortMode::getFolder, Folder.SORT_MODE, Folder.SORT_MODE_ENABLED);
    }

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // Unlike the appearance settings, the third flag here is true, matching the other setting
        // that changes item order.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, true));
    }

    private static Integer getSortMode()
    {
        return PrefManager.INSTANCE.getPrefs().folderItemSortId();
    }

    private static boolean setSortMode(Integer sortMode)
    {
        // Returns the preferences write result unchanged.
        return PrefManager.INSTANCE.getPrefs().folderItemSortId(sortMode);
    }

    private static IDBFolder getFolder(MyData data)
    {
        return data.getFolder();
    }
}
