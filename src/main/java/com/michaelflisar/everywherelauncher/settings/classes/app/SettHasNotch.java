/*
 * Defines a boolean setting for whether the screen has a notch, with a phone icon, a title and an
 * info summary. Its value is read from and written to the hasNotch entry of the shared preference
 * manager. Changing it resets the sidebar manager, so the overlay is built again with the new
 * value.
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

public class SettHasNotch <SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>>  extends MySettData<Boolean, SettData, VH>
{
    public SettHasNotch()
    {
        addBoolean(R.string.hasNotch, R.string.settings_has_notch, GoogleMaterial.Icon.gmd_phone_android, (view, activity, newValue, extra) -> {
            // resumes the overlay service and rebuilds its views
            SidebarManagerProvider.INSTANCE.getInstance().reset();
        });
        // The getter and setter both use the hasNotch preference, so the switch shows the same
        // value it stores.
        setGlobalAccessors(() -> PrefManager.INSTANCE.getPreferenceManager().hasNotch(), newValue -> PrefManager.INSTANCE.getPreferenceManager().hasNotch(newValue));
        setSummaryRes(R.string.settings_has_notch_info);
    }
}
