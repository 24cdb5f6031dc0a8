/*
 * Colour setting that reads and writes the popup background colour as an Integer in MainApp's
 * preferences. It has no icon and triggers no action after a change.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyColorSetting;

public class SettPopupBackgroundColor extends BaseGlobalOnlyColorSetting
{
    public SettPopupBackgroundColor()
    {
        super(R.string.popup_background_color, R.string.popup_background_color, null);
    }

    @Override
    protected Integer getGlobalValue()
    {
        // Returns the stored colour as an Integer, exactly as kept in preferences.
        return MainApp.getPrefs().popupBackgroundColor();
    }

    @Override
    protected void storeGlobalValue(Integer value)
    {
        MainApp.getPrefs().popupBackgroundColor(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {

    }
}
