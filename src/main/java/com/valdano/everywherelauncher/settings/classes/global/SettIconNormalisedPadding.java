/*
 * Number setting for the normalised icon padding. The value is stored as an Integer in MainApp's
 * preferences, is built with the bounds 0 and 50, step 1 and the R.string.number1_percent format,
 * and every change reloads icons through ImageManager.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyNumberSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettIconNormalisedPadding extends BaseGlobalOnlyNumberSetting
{
    public SettIconNormalisedPadding()
    {
        super(R.string.settings_normalise_icon_padding, R.string.settings_normalise_icon_padding, GoogleMaterial.Icon.gmd_border_outer, 0, 50, 1, R.string.number1_percent, false);
    }

    @Override
    protected Integer getGlobalValue()
    {
        return MainApp.getPrefs().normalisedIconPadding();
    }

    @Override
    protected void storeGlobalValue(Integer value)
    {
        MainApp.getPrefs().normalisedIconPadding(value);
    }

    @Override
    protected void handleActivityAction(FragmentActivity activity)
    {
        // Icons are reloaded after each change so they are drawn with the new padding value that
        // has just been written to preferences.
        ImageManager.reloadIcons(activity, true);
    }
}
