/*
 * Defines a number setting for sidebar icon transparency as a percentage, with a subtitle, global
 * value storage and binding to the Sidebar table's transparency and custom-flag columns. A change
 * posts an UpdateSidebarEvent for the edited sidebar with the same show flags as the other sidebar
 * settings.
 */
package com.valdano.everywherelauncher.settings.classes.sidebar_sidepage;

import android.support.v7.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettSidebarIconTransparency<SettData extends ISettData<Integer, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, MyData, SettData, VH>> extends MySettData<Integer, SettData, VH> {

    /**
     * The numbers 0, 100 and 5 passed to addNumberSetting go with the percent format resource, so
     * the stored Integer is shown as a percentage.
     */
    public SettSidebarIconTransparency() {
        // refresh the sidebar whenever the value changes
        addNumberSetting(R.string.sidebarIconTransparencyPercent, R.string.settings_sidebar_icon_transparency, GoogleMaterial.Icon.gmd_android, (activity, o) ->
                        BusManager.post(new UpdateSidebarEvent(getSidebarId((MyData) o)).setShowFlags(true, false)),
                0, 100, 5, R.string.number1_percent);
        // This is assigned after addNumberSetting. InfoSetting treats -1 in this field as no
        // subtitle, so a real resource id here enables one.
        subtitleResId = R.string.settings_sidebar_icon_transparency_info;
        withGlobalValueStorage();
        bindProperties(
                data -> data.sidebarTableModel,
                Sidebar.iconTransparency,
                Sidebar.hasCustomIconTransparency
        );
    }
}
