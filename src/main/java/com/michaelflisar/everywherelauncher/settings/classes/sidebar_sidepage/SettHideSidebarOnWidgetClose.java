/*
 * Defines a global-only Boolean setting for hiding the sidebar when a widget closes. It has no
 * change callback and no database binding.
 */
package com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.enums.SupportType;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettHideSidebarOnWidgetClose<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettHideSidebarOnWidgetClose() {
        addBoolean(R.string.hideSidebarOnWidgetClose, R.string.advanced_title_hide_sidebar_on_widget_close, GoogleMaterial.Icon.gmd_keyboard_arrow_left, null);
        // Unlike its siblings, it sets no preference getter and setter lambdas and calls
        // useGlobalValue instead. As a result, this class never references PrefManager.
        useGlobalValue();
        setSummaryRes(R.string.advanced_text_hide_sidebar_on_widget_close);
        setSupportType(SupportType.GlobalOnly);
    }
}
