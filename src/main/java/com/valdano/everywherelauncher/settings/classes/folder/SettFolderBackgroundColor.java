/*
 * Exposes a folder's background colour as an Integer colour setting with a global default and an
 * optional per-folder override. The global value is read and written through the shared
 * preferences object. The per-folder value and its enabled flag are bound to the folder's
 * BACKGROUND_COLOR and BACKGROUND_COLOR_ENABLED columns through the folder that getFolder pulls
 * from the row's data. Every change posts a redraw request for the sidebar that owns the edited
 * data.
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

public class SettFolderBackgroundColor<SettData extends ISettData<Integer, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<Integer, SettData, VH>
{
    public SettFolderBackgroundColor()
    {
        initColor(R.string.sidebarFolderBackgroundColor, R.string.settings_sidebar_folder_custom_background_color, null, this::onSettingChanged);
        setInfo(R.string.settings_sidebar_folder_custom_background_color_extra);
        // Global default path: the getter supplies the value used when no per-folder override
        // applies, and the setter's boolean is passed straight back from the preferences write.
        withDefaultValue(SettFolderBackgroundColor::getBackgroundColor, SettFolderBackgroundColor::setBackgroundColor);

        // The per-folder value and its on/off flag are wired through the same folder lookup; the
        // value column and its _ENABLED partner must stay paired, or the override would read one
        // folder field and toggle another.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettFolderBackgroundColor::getFolder, Folder.BACKGROUND_COLOR, Folder.BACKGROUND_COLOR_ENABLED);
    }

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // Only the sidebar owning this folder is redrawn, with its id resolved from the data by
        // the base class; the flags match the other appearance-only folder settings.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static Integer getBackgroundColor()
    {
        return PrefManager.INSTANCE.getPrefs().sidebarFolderBackgroundColor();
    }

    /**
     * Returns the preferences write result unchanged, so a failed write shows up to the caller as
     * false.
     */
    private static boolean setBackgroundColor(Integer backgroundColor)
    {
        return PrefManager.INSTANCE.getPrefs().sidebarFolderBackgroundColor(backgroundColor);
    }

    private static IDBFolder getFolder(MyData data)
    {
        return data.getFolder();
    }
}
