/*
 * Declares the dark theme boolean setting. Its change callback rebuilds the current activity and
 * posts a RecreateMainActivityEvent.
 */
package com.michaelflisar.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.events.RecreateMainActivityEvent;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

public class SettDarkTheme<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettDarkTheme() {
        addBoolean(R.string.darkTheme, R.string.settings_dark_theme, GoogleMaterial.Icon.gmd_style, (setting, activity, newValue, data) -> {
            // recreate() rebuilds only the activity passed in. The event that follows carries
            // false and reaches listeners outside it.
            activity.recreate();
            EventManagerProvider.INSTANCE.getEventManager().post(new RecreateMainActivityEvent(false));
        });
        // Relies on useGlobalValue instead of explicit PrefManager accessors, unlike the sibling
        // settings.
        useGlobalValue();
    }
}
