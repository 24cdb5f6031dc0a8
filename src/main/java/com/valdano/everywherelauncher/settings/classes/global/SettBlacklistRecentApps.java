/*
 * Shows, as a settings row, how many apps are stored as ExcludeFromRecents app settings, and opens
 * a DialogBlacklist for that type when the row is bound. Binding checks two preconditions in
 * order: the LoadPhoneDataJob event must already be held by MainApp, and usage-stats permission
 * must be granted through RecentAppsUtil. A missing event gives a wait snackbar. A missing
 * permission shows an info dialog whose positive answer, handled in onDialogEvent, opens the
 * system usage-access settings.
 */
package com.valdano.everywherelauncher.settings.classes.global;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.dialogs.DialogBlacklist;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.base.global_only.BaseGlobalOnlyTextDialogSetting;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.valdano.everywherelauncher.utils.RecentAppsUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettBlacklistRecentApps extends BaseGlobalOnlyTextDialogSetting
{
    public SettBlacklistRecentApps()
    {
        super(R.string.settings_recent_apps_blacklist_info, R.string.settings_group_recent_apps, GoogleMaterial.Icon.gmd_access_time);
        setSortIndex(R.string.settings_recent_apps_blacklist_info);
    }

    @Override
    protected String getGlobalValue()
    {
        // Counts the ExcludeFromRecents rows, so an empty exclusion list displays "0" and five
        // excluded apps display "5".
        return String.valueOf(DBManager.getAppSettings(BaseDef.AppSettingType.ExcludeFromRecents).size());
    }

    @Override
    protected void storeGlobalValue(String value)
    {

    }

    @Override
    public void handleActivityAction(FragmentActivity activity)
    {

    }

    @Override
    protected void bindViewHolder(ISettingsViewHolder holder, SettingsManager manager, FragmentActivity activity, ViewDataBinding binding)
    {
        // A null event means phone data has not loaded yet, so only a wait snackbar is shown and
        // the method returns before any permission check.
        final LoadPhoneDataJob.LoadPhoneDataEvent data = MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
        if (data == null)
        {
            SnackbarUtil.show(binding, R.string.info_wait_for_data_to_load, -1);
            return;
        }

        // Without usage-stats permission the blacklist dialog is not opened; the user is asked to
        // grant access and this call ends.
        if (!RecentAppsUtil.hasUsageStatsPermission())
        {
            showUsageStatisticsDialog(activity);
            return;
        }

        // The ExcludeFromRecents type matches the one counted in getGlobalValue, so the row's
        // number and the dialog refer to the same list.
        final DialogBlacklist dialog = DialogBlacklist.create(getDialogId(), BaseDef.AppSettingType.ExcludeFromRecents);
        showDialog(dialog, activity);
    }

    @Override
    public boolean onDialogEvent(int extraId, FragmentActivity activity, BaseDialogEvent event, Handle handle, Sidebar sidebar, Folder folder)
    {
        // Handles only an info-dialog event with the R.id.llEnableUsageStatistics id that
        // showUsageStatisticsDialog builds its dialog with. That event opens usage-access settings
        // on DialogAction.POSITIVE and returns false. All other events return true.
        if (event instanceof DialogInfo.DialogInfoEvent)
        {
            // ---------------
            // dialogs
            // ---------------
            if (event.f == R.id.llEnableUsageStatistics)
            {
                final DialogInfo.DialogInfoEvent customButtonEvent = event.a();
                if (customButtonEvent.a == DialogAction.POSITIVE)
                    openUsageAccessSettings(activity);
                return false;
            }
        }
        return true;
    }

    private void showUsageStatisticsDialog(FragmentActivity activity)
    {
        // The R.id.llEnableUsageStatistics id passed here is what onDialogEvent compares against
        // to recognise this prompt's answer.
        final DialogInfo dialog = DialogInfo.a(R.id.llEnableUsageStatistics, MainApp.getPrefs().darkTheme(),
                R.string.dlg_enable_usage_statistics_title, R.string.dlg_enable_usage_statistics_text, R.string.yes, R.string.cancel, null, true, null);
        showDialog(dialog, activity);
    }

    private void openUsageAccessSettings(FragmentActivity activity)
    {
        // Settings.ACTION_USAGE_ACCESS_SETTINGS opens the system screen where usage access can be
        // granted, which is what hasUsageStatsPermission checks.
        Intent i = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        activity.startActivity(i);
    }
}
