/*
 * Boolean setting that reads and writes the dark-theme flag in MainApp's preferences and rebuilds
 * the activities after a change.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.RecreateMainActivityEvent;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettDarkTheme extends BaseGlobalOnlyBooleanSetting
{
    public SettDarkTheme()
    {
        super(R.string.settings_dark_theme, R.string.settings_dark_theme, GoogleMaterial.Icon.gmd_style);
    }

    @Override
    protected Boolean getGlobalValue()
    {
        return MainApp.getPrefs().darkTheme();
    }

    @Override
    protected void storeGlobalValue(Boolean value)
    {
        MainApp.getPrefs().darkTheme(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {
        // Recreating the current activity makes it redraw with the newly stored theme. Afterwards
        // a RecreateMainActivityEvent built with false is passed to the bus instance; SettLanguage
        // builds the same event with true.
        activity.recreate();
        BusProvider.getInstance().c(new RecreateMainActivityEvent(false));
    }
}
