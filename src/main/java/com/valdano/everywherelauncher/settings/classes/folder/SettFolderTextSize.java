/*
 * Defines the folder text size setting: an integer item with a global default and a per-folder
 * override. The global value is read from and written to the PrefManager singleton. The per-folder
 * value and its enabled flag are handed to DBSettingsUtil along with the matching Folder specs and
 * a function that pulls the folder out of MyData. Whichever value changes, the change listener
 * posts an UpdateSidebarView event on BusManager for the sidebar resolved from the same MyData.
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

public class SettFolderTextSize<
        SettData extends ISettData<Integer, MyData, SettData, VH>,
        VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>>
        extends MySettData<Integer, SettData, VH> {

    public SettFolderTextSize() {
        // Builds the item as a number setting. The integers 0, 100 and 1 and the dp format string
        // are the only numeric configuration of this setting, so any change to the accepted text
        // sizes belongs here.
        initNumber(
            R.string.sidebarFolderTextSize, R.string.settings_sidebar_folder_custom_text_size, null,
            (id, context, custom, data) -> notifySidebarChanged(id, context, custom, data),
            0, 100, 1, R.string.number1_dp
        );
        setInfo(R.string.settings_sidebar_folder_custom_text_size_extra);
        // The global getter and setter both go through static helpers, so the global side never
        // touches MyData.
        setGlobalFunctions(() -> getSidebarFolderTextSize(), s -> setSidebarFolderTextSize(s));


        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, data -> getFolder(data), Folder.CUSTOM_TEXT_SIZE, Folder.CUSTOM_TEXT_SIZE_ENABLED);
    }

    /**
     * Only data is used: it resolves the sidebar id through the inherited getSidebarId. The id,
     * context and custom arguments are ignored, so global and per-folder edits post the same
     * event.
     */
    private void notifySidebarChanged(int id, Activity context, boolean custom, MyData data) {
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static Integer getSidebarFolderTextSize() {
        return PrefManager.Companion.getInstance().sidebarFolderTextSize();
    }

    private static boolean setSidebarFolderTextSize(Integer value) {
        // Passes on the boolean that PrefManager returns from its setter, so the settings
        // framework sees whatever the preference store reports.
        return PrefManager.Companion.getInstance().sidebarFolderTextSize(value);
    }

    private static IDBFolder getFolder(MyData data) {
        return data.getFolder();
    }
}
