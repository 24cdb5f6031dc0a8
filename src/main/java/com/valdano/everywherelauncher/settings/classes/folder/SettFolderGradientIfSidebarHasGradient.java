/*
 * Controls whether a folder uses a gradient when its sidebar has one, as a Boolean setting with a
 * global default and a per-folder override. The default lives in the shared preferences, and the
 * override and its enabled flag are bound to the folder's GRADIENT_IF_SIDEBAR_HAS_GRADIENT
 * columns. Every change posts a redraw for the owning sidebar. Its wiring matches the background
 * colour setting; only the value type, the resources and the columns differ.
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

public class SettFolderGradientIfSidebarHasGradient<SettData extends ISettData<Boolean, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
    public SettFolderGradientIfSidebarHasGradient()
    {
        initBool(R.string.sidebarFolderUseGradientIfSidebarHasGradient, R.string.settings_folder_use_gradient_if_sidebar_has_gradient, null, this::onSettingChanged);
        setInfo(R.string.settings_folder_use_gradient_if_sidebar_has_gradient_extra);
        // The global getter and setter back the value shown when a folder has no active override;
        // the setter's result is the preferences write result.
        withDefaultValue(SettFolderGradientIfSidebarHasGradient::getUseGradient, SettFolderGradientIfSidebarHasGradient::setUseGradient);

        // Ties the override to the folder fetched from the row's data, with the value column and
        // its _ENABLED flag column kept as a matched pair.
        DBSettingsUtil.INSTANCE.withCustomAndEnabled(this, SettFolderGradientIfSidebarHasGradient::getFolder, Folder.GRADIENT_IF_SIDEBAR_HAS_GRADIENT, Folder.GRADIENT_IF_SIDEBAR_HAS_GRADIENT_ENABLED);
    }

    private void onSettingChanged(int resId, Activity activity, boolean isActive, MyData data)
    {
        // Passes true then false, the same as the other settings that change only how the folder
        // looks rather than how its items are ordered.
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static Boolean getUseGradient()
    {
        return PrefManager.INSTANCE.getPrefs().sidebarFolderUseGradientIfSidebarHasGradient();
    }

    private static boolean setUseGradient(Boolean useGradient)
    {
        // A null Boolean is handed on to the preferences unchanged; this method does not check it.
        return PrefManager.INSTANCE.getPrefs().sidebarFolderUseGradientIfSidebarHasGradient(useGradient);
    }

    private static IDBFolder getFolder(MyData data)
    {
        return data.getFolder();
    }
}
