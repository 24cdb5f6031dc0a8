/*
 * Boolean setting that reads and writes the smart-recent-apps flag in MainApp's preferences;
 * changing it triggers no further action here.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettEnableSmartRecentApps extends BaseGlobalOnlyBooleanSetting
{
    public SettEnableSmartRecentApps()
    {
        super(R.string.settings_smart_recent_apps, R.string.settings_smart_recent_apps, GoogleMaterial.Icon.gmd_lightbulb_outline);
        // Sorting uses the info string rather than the title passed to the constructor.
        setSortIndex(R.string.settings_smart_recent_apps_info);
    }

    @Override
    protected Boolean getGlobalValue()
    {
        return MainApp.getPrefs().smartRecentApps();
    }

    @Override
    protected void storeGlobalValue(Boolean value)
    {
        MainApp.getPrefs().smartRecentApps(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {
    }
}
