/*
 * Boolean setting that switches icon size normalising in MainApp's preferences and reloads all
 * icons through ImageManager whenever the flag changes.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconNormalising extends BaseGlobalOnlyBooleanSetting
{
    public SettIconNormalising()
    {
        super(R.string.settings_normalise_icons_sizes, R.string.settings_normalise_icons_sizes, GoogleMaterial.Icon.gmd_crop);
        // Sorting uses the info string instead of the title string given to the constructor.
        setSortIndex(R.string.settings_normalise_icons_sizes_info);
    }

    @Override
    protected Boolean getGlobalValue()
    {
        return MainApp.getPrefs().normaliseIcons();
    }

    @Override
    protected void storeGlobalValue(Boolean value)
    {
        MainApp.getPrefs().normaliseIcons(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {
        // Same reload call as the padding setting, so toggling normalising redraws icons with the
        // updated preference immediately.
        ImageManager.reloadIcons(activity, true);
    }
}
