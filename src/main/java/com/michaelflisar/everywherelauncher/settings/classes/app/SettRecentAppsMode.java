/*
 * Defines the recent apps mode setting as an integer list with entries from
 * RecentAppsModeEnumHelper, kept in the recentAppsModeId preference. No change callback is passed,
 * so picking a mode starts no reset or re-initialization from this class, unlike the overlay mode
 * list.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.RecentAppsModeEnumHelper;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettRecentAppsMode<SettData extends ISettData<Integer, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Integer, SettData, VH>> extends MySettData<Integer, SettData, VH> {
    public SettRecentAppsMode() {
        // Uses the same argument order as the other list settings: key, title, icon, callback
        // (null here), enum helper, then false.
        addList(R.string.recentAppsModeId, R.string.recent_apps_mode_title, GoogleMaterial.Icon.gmd_access_time, null, RecentAppsModeEnumHelper.INSTANCE, false);
        // Both lambdas target recentAppsModeId, one reading and one writing.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().recentAppsModeId(), newValue -> PrefManager.INSTANCE.getPreferenceManager().recentAppsModeId(newValue));
        setSummaryRes(R.string.recent_apps_mode);
    }
}
