/*
 * Defines a boolean setting for the start-apps-instant workaround, with a play icon, a summary and
 * a hint. Unlike the other settings here it sets no accessors of its own and calls useGlobalValue
 * instead; it also passes no change callback.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettUseStartAppsInstantWorkaround<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {
    public SettUseStartAppsInstantWorkaround() {
        addBoolean(R.string.useStartAppsInstantWorkaround, R.string.advanced_start_apps_instant_workaround_title, GoogleMaterial.Icon.gmd_play_arrow, null);
        // This call takes the place of setGlobalAccessors, so no preference getter or setter is
        // named in this class.
        useGlobalValue();
        setSummaryRes(R.string.advanced_start_apps_instant_workaround_text);
        // Passes false where the overlay mode hint passes true.
        setHint(R.string.advanced_start_apps_instant_workaround_info, false);
    }
}
