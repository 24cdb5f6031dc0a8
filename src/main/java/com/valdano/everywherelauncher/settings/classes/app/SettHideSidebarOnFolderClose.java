/*
 * Defines an on/off setting for hiding the sidebar when a folder closes. The constructor registers
 * it with a left-arrow icon and no callback. It then connects a getter and setter that go straight
 * to MainApp.getPrefs(), and binds no per-handle columns here.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHideSidebarOnFolderClose<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
    public SettHideSidebarOnFolderClose()
    {
        addBooleanSetting(R.string.hideSidebarOnFolderClose, R.string.advanced_title_hide_sidebar_on_folder_close, GoogleMaterial.Icon.gmd_keyboard_arrow_left, null);

        setGlobalValueAccessors(() -> getHideSidebarOnFolderClose(), (Boolean value) -> setHideSidebarOnFolderClose(value));
        subtitleResId = R.string.advanced_text_hide_sidebar_on_folder_close;

    }

    /**
     * The boolean from the prefs call is returned unchanged, so the setter lambda can pass it on.
     */
    static final boolean setHideSidebarOnFolderClose(Boolean value)
    {
        return MainApp.getPrefs().hideSidebarOnFolderClose(value);
    }

    static final Boolean getHideSidebarOnFolderClose()
    {
        return MainApp.getPrefs().hideSidebarOnFolderClose();
    }
}
