/*
 * Exposes the recent-apps mode as an app-wide spinner setting that the app preferences store as a
 * mode id. The spinner works with positions and the preference holds ids, so toSelectionIndex and
 * fromSelectionIndex convert between the two through the RecentAppsMode enum. The id picks an enum
 * constant, and that constant's ordinal is the position. A change triggers no follow-up action and
 * binds no extra views.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.enums.RecentAppsMode;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlySpinnerSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettRecentAppsMode extends BaseGlobalOnlySpinnerSetting {

    public SettRecentAppsMode() {
        super(R.string.recent_apps_mode_title, R.string.recent_apps_mode_title, GoogleMaterial.Icon.gmd_access_time, RecentAppsMode.getSpinnerItems());
        setSortIndex(R.string.recent_apps_mode);
    }

    /**
     * Looks up the enum constant for the stored id and returns its ordinal as the spinner
     * position. For example, the constant declared first in the enum always maps to position 0.
     */
    @Override
    public int toSelectionIndex(int value) {
        return RecentAppsMode.getById(value).ordinal();
    }

    /**
     * Reverses toSelectionIndex: the position picks the enum constant, and that constant's id is
     * the value that gets stored.
     */
    @Override
    public int fromSelectionIndex(int index) {
        return RecentAppsMode.getByIndex(index).getId();
    }

    @Override
    protected Integer getGlobalValue() {
        return RecentAppsMode.getById(MainApp.getPrefs().recentAppsModeId()).ordinal();
    }

    @Override
    protected void storeGlobalValue(Integer value) {
        MainApp.getPrefs().recentAppsModeId(value);
    }

    @Override
    public void handleActivityAction(FragmentActivity activity) {

    }

    @Override
    protected void bindViewHolder(ISettingsViewHolder holder, SettingsManager settingsManager, FragmentActivity activity, ViewDataBinding binding) {

    }
}
