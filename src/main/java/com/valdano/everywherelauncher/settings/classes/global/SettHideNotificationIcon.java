/*
 * Boolean setting that reads and writes the hide-notification-icon flag in MainApp's preferences
 * and restarts the sidebar service after a change.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettHideNotificationIcon extends BaseGlobalOnlyBooleanSetting
{
    public SettHideNotificationIcon()
    {
        super(R.string.settings_hide_notification_icon, R.string.settings_hide_notification_icon, GoogleMaterial.Icon.gmd_notifications);
    }

    @Override
    protected Boolean getGlobalValue()
    {
        return MainApp.getPrefs().hideNotificationIcon();
    }

    @Override
    protected void storeGlobalValue(Boolean value)
    {
        MainApp.getPrefs().hideNotificationIcon(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {
        // A service restart follows every change; the flag is read from preferences, so
        // storeGlobalValue must already have written it by the time this runs.
        SidebarUtil.restartService(activity);
    }
}
