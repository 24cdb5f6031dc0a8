/*
 * App-wide on/off setting for whether the Play Store entry is left out of the apps' long-press
 * menu. The getter and the setter both go straight to the same preference through
 * MainApp.getPrefs(), and no follow-up action runs.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyBooleanSetting;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettRemovePlaystoreFromLongPress extends BaseGlobalOnlyBooleanSetting {

    public SettRemovePlaystoreFromLongPress() {
        super(R.string.various_hide_playstore, R.string.various_hide_playstore, GoogleMaterial.Icon.gmd_visibility_off);
    }

    @Override
    protected Boolean getGlobalValue() {
        // Reads the live preference each time, so a value written by storeGlobalValue is seen on
        // the next read.
        return MainApp.getPrefs().hidePlaystoreFromAppsLongPressMenu();
    }

    @Override
    protected void storeGlobalValue(Boolean value) {
        MainApp.getPrefs().hidePlaystoreFromAppsLongPressMenu(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity) {

    }
}
