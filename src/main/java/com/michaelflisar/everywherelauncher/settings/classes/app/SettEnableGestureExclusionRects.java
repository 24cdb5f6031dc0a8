/*
 * Declares a boolean setting for gesture exclusion rects, stored in the global preferences. Each
 * change calls open() on the sidebar manager instance.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettEnableGestureExclusionRects<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettEnableGestureExclusionRects() {
        // One string resource serves as both the first and the second argument to addBoolean.
        addBoolean(R.string.enableGestureExclusionRects, R.string.enableGestureExclusionRects, GoogleMaterial.Icon.gmd_gesture, (setting, activity, newValue, data) -> {
            // Sidebars are refreshed on every change so views that already exist pick up the new
            // setting right away.
            // lets the running overlay service update its views
            SidebarManagerProvider.INSTANCE.getInstance().open();
        });
        // Every read and write goes to enableGestureExclusionRects on the preference manager,
        // overloaded by argument.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().enableGestureExclusionRects(), value -> PrefManager.INSTANCE.getPreferenceManager().enableGestureExclusionRects(value));
        // The summary takes its own info string, separate from the resource used twice above.
        setSummaryRes(R.string.settings_gesture_exclusion_rects_info);
    }
}
