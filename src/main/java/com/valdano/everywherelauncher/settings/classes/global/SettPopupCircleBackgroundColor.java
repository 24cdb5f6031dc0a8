/*
 * Colour setting for the default popup circle background colour. The value is kept as an Integer
 * in MainApp's preferences, the row has no icon, and a change triggers no action.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyColorSetting;

public class SettPopupCircleBackgroundColor extends BaseGlobalOnlyColorSetting
{
    public SettPopupCircleBackgroundColor()
    {
        super(R.string.popup_default_circle_background_color, R.string.popup_default_circle_background_color, null);
    }

    @Override
    protected Integer getGlobalValue()
    {
        // Reads the default circle colour, the value used for popup circles.
        return MainApp.getPrefs().popupCircleDefaultBackgroundColor();
    }

    @Override
    protected void storeGlobalValue(Integer value)
    {
        MainApp.getPrefs().popupCircleDefaultBackgroundColor(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {

    }
}
