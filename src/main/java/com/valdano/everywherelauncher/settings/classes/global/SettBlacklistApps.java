/*
 * Shows, as a settings row, how many apps are stored as BlacklistedApp app settings, and opens a
 * DialogBlacklist for that type when the row is bound. Binding checks two preconditions in order:
 * the LoadPhoneDataJob event must already be held by MainApp, and the accessibility service must
 * be enabled. If the data is missing, a snackbar asks the user to wait. If accessibility is off,
 * an info dialog is shown instead, and its answer comes back through onDialogEvent, where a
 * positive answer opens the system accessibility settings.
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
import com.valdano.everywherelauncher.utils.RunningAppsUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

public class SettBlacklistApps extends BaseGlobalOnlyTextDialogSetting
{
    public SettBlacklistApps()
    {
        super(R.string.settings_blacklist_info, R.string.apps, GoogleMaterial.Icon.gmd_apps);
        setSortIndex(R.string.settings_blacklist_info);
        setExtraId(2);
    }

    @Override
    protected String getGlobalValue()
    {
        // The shown value is the number of BlacklistedApp rows, so three blacklisted apps display
        // "3" and none display "0".
        return String.valueOf(DBManager.getAppSettings(BaseDef.AppSettingType.BlacklistedApp).size());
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
        // A null event means phone data has not finished loading, so the user only sees a wait
        // message and no dialog opens.
        final LoadPhoneDataJob.LoadPhoneDataEvent data = MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
        if (data == null)
        {
            SnackbarUtil.show(binding, R.string.info_wait_for_data_to_load, -1);
            return;
        }

        // Without accessibility enabled the blacklist dialog is not shown; the user is prompted to
        // enable it instead and this call ends.
        if (!RunningAppsUtil.isAccessibilityEnabled())
        {
            showAccessibilityDialog(activity);
            return;
        }

        // Uses the same BlacklistedApp type that getGlobalValue counts, so the row's number
        // reflects the list this dialog is opened for.
        final DialogBlacklist dialog = DialogBlacklist.create(getDialogId(), BaseDef.AppSettingType.BlacklistedApp);
        showDialog(dialog, activity);
    }

    @Override
    public boolean onDialogEvent(int extraId, FragmentActivity activity, BaseDialogEvent event, Handle handle, Sidebar sidebar, Folder folder)
    {
        // Only an info-dialog event carrying the R.id.llEnableAccessibility id, the id
        // showAccessibilityDialog passes when building its dialog, is handled here. It opens the
        // settings only on DialogAction.POSITIVE and returns false either way. Every other event
        // returns true.
        if (event instanceof DialogInfo.DialogInfoEvent)
        {
            // ---------------
            // dialogs
            // ---------------
            if (event.f == R.id.llEnableAccessibility)
            {
                final DialogInfo.DialogInfoEvent customButtonEvent = event.a();
                if (customButtonEvent.a == DialogAction.POSITIVE)
                    openAccessibilitySettings(activity);
                return false;
            }
        }
        return true;
    }

    private void showAccessibilityDialog(FragmentActivity activity)
    {
        // R.id.llEnableAccessibility given here is the id onDialogEvent checks for, which ties the
        // answer back to this prompt.
        final DialogInfo dialog = DialogInfo.a(R.id.llEnableAccessibility, MainApp.getPrefs().darkTheme(),
                R.string.dlg_enable_accessibility_title, R.string.dlg_enable_accessibility_text, R.string.yes, R.string.cancel, null, true, null);
        showDialog(dialog, activity);
    }

    private void openAccessibilitySettings(FragmentActivity activity)
    {
        // Launched from the activity handed to onDialogEvent, which leads the user to the system
        // screen where the accessibility service can be switched on.
        Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        activity.startActivity(i);
    }
}
