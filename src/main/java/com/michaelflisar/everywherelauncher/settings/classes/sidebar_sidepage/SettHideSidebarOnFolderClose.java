/*
 * Defines a global-only Boolean setting for hiding the sidebar when a folder closes. It reads and
 * writes the hideSidebarOnFolderClose preference on the shared preference manager.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHideSidebarOnFolderClose<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettHideSidebarOnFolderClose() {
        // Passes null as the callback, so changing the switch triggers no updateSidebarFlag call,
        // unlike the sidebar-bound settings.
        addBoolean(R.string.hideSidebarOnFolderClose, R.string.advanced_title_hide_sidebar_on_folder_close, GoogleMaterial.Icon.gmd_keyboard_arrow_left, null);
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().hideSidebarOnFolderClose(), value -> PrefManager.INSTANCE.getPreferenceManager().hideSidebarOnFolderClose(value));
        setSummaryRes(R.string.advanced_text_hide_sidebar_on_folder_close);
        // No DBSettingsProvider bind method is called here, so only the global preference holds
        // the value.
        setSupportType(SupportType.GlobalOnly);
    }
}
