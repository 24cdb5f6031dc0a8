/*
 * Defines the folder option for using the sidebar background colour: a boolean setting with a
 * global preference and a per-folder override. The global value is stored in PrefManager. The
 * per-folder value and its enabled flag are delegated to DBSettingsUtil through the Folder specs
 * and the folder taken from MyData. Each change posts an UpdateSidebarView event on BusManager for
 * the sidebar of the edited data.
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

public class SettFolderUseSidebarBackground<
        SettData extends ISettData<Boolean, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>>
        extends MySettData<Boolean, SettData, VH> {

    public SettFolderUseSidebarBackground() {
        // Uses a boolean item with no icon (null). The listener only forwards to
        // notifySidebarChanged, which builds the event.
        initBoolean(
            R.string.sidebarFolderUseSidebarBackgroundColor, R.string.settings_folder_use_sidebar_background_color, null,
            (id, context, custom, data) -> notifySidebarChanged(id, context, custom, data)
        );

        setGlobalFunctions(() -> getUseSidebarBackground(), v -> setUseSidebarBackground(v));
        // The folder extractor must yield the folder that the Folder spec fields belong to.
        // Otherwise the override would be read from, and written to, the wrong record.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, data -> getFolder(data), Folder.USE_SIDEBAR_BACKGROUND_COLOR, Folder.USE_SIDEBAR_BACKGROUND_COLOR_ENABLED);
    }

    /**
     * Ignores everything except data. It posts the same UpdateSidebarView arguments as the other
     * folder settings, so all of them trigger the same kind of sidebar refresh.
     */
    private void notifySidebarChanged(int id, Activity context, boolean custom, MyData data) {
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static Boolean getUseSidebarBackground() {
        return PrefManager.Companion.getInstance().sidebarFolderUseSidebarBackgroundColor();
    }

    private static boolean setUseSidebarBackground(Boolean value) {
        // Returns the result of the PrefManager setter unchanged, so a failed write reaches the
        // settings framework as false.
        return PrefManager.Companion.getInstance().sidebarFolderUseSidebarBackgroundColor(value);
    }

    private static IDBFolder getFolder(MyData data) {
        return data.getFolder();
    }
}
