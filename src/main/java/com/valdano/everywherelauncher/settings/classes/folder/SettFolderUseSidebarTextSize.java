/*
 * Defines the folder option for using the sidebar text size: a boolean that chooses between the
 * sidebar's size and the folder's own. It is built like the other folder settings. The global
 * value lives in PrefManager. The per-folder value and its enabled flag are delegated to
 * DBSettingsUtil through the Folder specs and the folder from MyData. The change listener posts an
 * UpdateSidebarView event on BusManager for the sidebar that getSidebarId resolves from the data.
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
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderUseSidebarTextSize<
        SettData extends ISettData<Boolean, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    public SettFolderUseSidebarTextSize() {
        // The listener's parameter names v and use only mirror the framework callback. Only data
        // is read from them.
        initBoolean(
                R.string.sidebarFolderUseSidebarTextSize, R.string.settings_folder_use_sidebar_text_size, null,
                (v, context, use, data) -> notifySidebarChanged(v, context, use, data)
        );

        setGlobalFunctions(() -> getUseSidebarTextSize(), v -> setUseSidebarTextSize(v));
        // The two Folder specs pair the stored boolean with its enabled flag. The flag decides
        // whether a folder uses its own value or falls back to the global one.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, data -> getFolder(data), Folder.USE_SIDEBAR_TEXT_SIZE, Folder.USE_SIDEBAR_TEXT_SIZE_ENABLED);
    }

    /**
     * Resolves the sidebar from data alone and ignores whether a global or a per-folder value
     * changed.
     */
    private void notifySidebarChanged(int v, Activity context, boolean use, MyData data) {
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static Boolean getUseSidebarTextSize() {
        return PrefManager.Companion.getInstance().sidebarFolderUseSidebarTextSize();
    }

    private static boolean setUseSidebarTextSize(Boolean value) {
        return PrefManager.Companion.getInstance().sidebarFolderUseSidebarTextSize(value);
    }

    private static IDBFolder getFolder(MyData data) {
        return data.getFolder();
    }
}
