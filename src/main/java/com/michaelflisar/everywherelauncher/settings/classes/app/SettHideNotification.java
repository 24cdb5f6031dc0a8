/*
 * Defines a boolean setting for hiding the notification icon, with a notifications icon and a
 * title but no summary line. Its value lives in the hideNotificationIcon preference. On change,
 * the sidebar manager is initialized again rather than reset, so the notification is built anew
 * with the updated flag.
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

public class SettHideNotification<SettData extends ISettData<Boolean, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, SettData, VH>> extends MySettData<Boolean, SettData, VH>
{
    public SettHideNotification()
    {
        // The callback uses none of its arguments, including newValue; it makes the same
        // initialize call whichever way the switch was flipped.
        addBoolean(R.string.hideNotificationIcon, R.string.settings_hide_notification_icon, GoogleMaterial.Icon.gmd_notifications, (view, activity, newValue, extra) -> {
            // restarts the running overlay service, which rebuilds its notification
            SidebarManagerProvider.INSTANCE.getInstance().initialize();
        });
        // The no-argument hideNotificationIcon overload reads the value and the one-argument
        // overload writes it.
        setGlobalAccessors(
                () -> PrefManager.INSTANCE.getPreferenceManager().hideNotificationIcon(),
                newValue -> PrefManager.INSTANCE.getPreferenceManager().hideNotificationIcon(newValue)
        );
    }
}
