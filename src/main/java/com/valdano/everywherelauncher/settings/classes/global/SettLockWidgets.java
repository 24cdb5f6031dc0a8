/*
 * Boolean setting that reads and writes the lock-widgets flag in MainApp's preferences, with no
 * follow-up action after a change.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettLockWidgets extends BaseGlobalOnlyBooleanSetting
{
    public SettLockWidgets()
    {
        super(R.string.advanced_title_lock_widgets, R.string.advanced_title_lock_widgets, GoogleMaterial.Icon.gmd_phonelink_lock);
        // Sorting uses the advanced lock-widgets text rather than the title.
        setSortIndex(R.string.advanced_text_lock_widgets);
    }

    @Override
    protected Boolean getGlobalValue()
    {
        return MainApp.getPrefs().lockWidgets();
    }

    @Override
    protected void storeGlobalValue(Boolean value)
    {
        MainApp.getPrefs().lockWidgets(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {

    }
}
