/*
 * Defines the smart recent apps boolean setting, stored in the smartRecentApps preference, with
 * the same lightbulb icon as smart contacts and its own info summary. It passes no change
 * callback, so unlike smart contacts, toggling it starts no database or sidebar update from here.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettUseSmartRecentApps <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
    public SettUseSmartRecentApps()
    {
        // With a null callback, toggling has no side effect set up in this class.
        addBoolean(R.string.smartRecentApps, R.string.settings_smart_recent_apps, GoogleMaterial.Icon.gmd_lightbulb_outline, null);
        // The getter and setter both use the smartRecentApps preference.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().smartRecentApps(),
                newValue -> PrefManager.INSTANCE.getPreferenceManager().smartRecentApps(newValue)
        );
        setSummaryRes(R.string.settings_smart_recent_apps_info);
    }
}
