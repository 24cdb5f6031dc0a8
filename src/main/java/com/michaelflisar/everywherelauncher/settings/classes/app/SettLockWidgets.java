/*
 * Defines a boolean setting for locking widgets, backed by the lockWidgets preference, with a lock
 * icon, a title and an explanatory summary. No change callback is supplied, so nothing is reset or
 * rebuilt from this class when the switch changes.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettLockWidgets<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
    public SettLockWidgets() {
        // A null callback is passed here, unlike the notch and overlay mode settings, which reset
        // the sidebar manager.
        addBoolean(R.string.lockWidgets, R.string.advanced_title_lock_widgets, GoogleMaterial.Icon.gmd_phonelink_lock, null);
        // The getter and setter use the same lockWidgets preference, so the switch reflects the
        // stored value.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().lockWidgets(),
                newValue -> PrefManager.INSTANCE.getPreferenceManager().lockWidgets(newValue)
        );
        setSummaryRes(R.string.advanced_text_lock_widgets);
    }
}
