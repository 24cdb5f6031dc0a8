/*
 * Shows the hide-notification-icon flag as a boolean settings entry stored in the shared prefs.
 * When the value changes, it tells the sidebar manager to refresh its notification. It works like
 * the notch entry but sets no info text, so only the title and icon describe it.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHideNotification<SettData extends ISettData<Boolean, MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Boolean, MyData, SettData, VH>> extends MySettData<Boolean, SettData, VH> {

    public SettHideNotification() {
        // The callback ignores its arguments and calls updateNotification instead of restarting
        // the sidebars. This flag only touches the notification, not the sidebars themselves.
        initBool(com.valdano.everywherelauncher.R.string.hideNotificationIcon, com.valdano.everywherelauncher.R.string.settings_hide_notification_icon, GoogleMaterial.Icon.gmd_notifications, (checkBox, updateRequest, isChecked, data) -> {
            SidebarManagerProvider.INSTANCE.get().updateNotification();
        });
        // Routes reads and writes through the static accessors below, which use PrefManager's
        // prefs as the single store.
        setValueHandling(SettHideNotification::getHideNotificationIcon, SettHideNotification::setHideNotificationIcon);
    }

    private static Boolean getHideNotificationIcon() { return PrefManager.INSTANCE.getPrefs().hideNotificationIcon(); }

    /**
     * The Boolean is unboxed before it is stored, so null input throws NullPointerException.
     */
    private static boolean setHideNotificationIcon(Boolean value) { return PrefManager.INSTANCE.getPrefs().hideNotificationIcon(value.booleanValue()); }
}
