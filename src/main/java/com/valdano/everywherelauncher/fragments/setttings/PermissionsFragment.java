/*
 * Shows a settings page that reports whether usage access, the contacts and phone-call
 * permissions, the extension app and its accessibility service are in place, and lets the user act
 * on them. Clicks arrive in onClick. The usage-access row and the install button open dialogs, and
 * their answers come back through onDialogEvent, matched by the view id that was passed as the
 * dialog id. updateStatus redraws every indicator from current state and runs when the view is
 * created and on every resume, so changes the user makes in other screens show up on return.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.extension.ExtensionManager;
import com.valdano.everywherelauncher.extension.ExtensionManagerState;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.RecentAppsUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.ThemeUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.everywherelauncher.extension.common.CommonExtensionManager;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

/**
 * Registers itself as the click target for the bound views, supplies the page title, and receives
 * results from the dialogs it opens.
 */
public class PermissionsFragment extends BaseFragment implements View.OnClickListener, ITitleProvider, DialogFragmentCallback
{

    // views
    @BindView(R.id.cbEnableUsageStatisticsStatus)
    CheckedTextView cbEnableUsageStatisticsStatus;
    @BindView(R.id.llEnableUsageStatistics)
    LinearLayout llEnableUsageStatistics;
    @BindView(R.id.btInstallExtension)
    Button btInstallExtension;
    @BindView(R.id.btOpenExtension)
    Button btOpenExtension;
    @BindView(R.id.cvDynamicPermissions)
    CardView cvDynamicPermissions;
    @BindView(R.id.ivReadContactsPermissions)
    ImageView ivReadContactsPermissions;
    @BindView(R.id.ivCallPhonePermissions)
    ImageView ivCallPhonePermissions;
    @BindView(R.id.ivExtensionsAccessibilityService)
    ImageView ivExtensionsAccessibilityService;
    @BindView(R.id.ivExtensionAppInstalled)
    ImageView ivExtensionAppInstalled;

    // ---------------
    // Fragment Lifecycle
    // ---------------

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false returns the inflated layout unattached; the container only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_permissions, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Usage-access settings exist from Lollipop and runtime permissions from Marshmallow, so
        // older devices hide the row or card they cannot use.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            llEnableUsageStatistics.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            cvDynamicPermissions.setVisibility(View.GONE);

        // All three flags are false, so this only redraws the indicators and posts no bus events.
        updateStatus(false, false, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs again on return because the user may have granted access or installed the extension
        // in a screen opened from here.
        updateStatus(false, false, false);
    }

    @Override
    public void onDialogEvent(BaseDialogEvent event)
    {
        if (event instanceof DialogInfo.DialogInfoEvent)
        {
            DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
            // The dialog id is the view id used when the dialog was opened in onClick, so it tells
            // which dialog answered; cancel or other actions do nothing.
            if (e.id == R.id.llEnableUsageStatistics && e.action == DialogAction.POSITIVE)
            {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } else if (e.id == R.id.btInstallExtension && e.action == DialogAction.POSITIVE)
            {
                // Only reached for POSITIVE, so the action handed on is always POSITIVE.
                ExtensionManager.onInstallDialogResult(e.action);
            }
        }
    }

    // ---------------
    // Status
    // ---------------

    private void updateStatus(boolean updateHandles, boolean updateSidebars, boolean updateSidebarRecreate)
    {
        // Both extension states are read once, so the icons and both buttons below reflect the
        // same values.
        boolean isExtensionAppInstalled = ExtensionManagerState.isExtensionAppInstalled();
        boolean isExtensionAccessibilityServiceEnabled = ExtensionManagerState.isAccessibilityServiceEnabled();

        cbEnableUsageStatisticsStatus.setChecked(RecentAppsUtil.hasUsageStatsPermission());

        // Each indicator shows a check icon when its condition holds and a clear icon otherwise,
        // tinted with the theme icon color.
        ivExtensionAppInstalled.setImageDrawable(new IconicsDrawable(getActivity()).icon(isExtensionAppInstalled ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getIconColor()).i(24));
        ivReadContactsPermissions.setImageDrawable(new IconicsDrawable(getActivity()).icon(PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS) ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getIconColor()).i(24));
        ivCallPhonePermissions.setImageDrawable(new IconicsDrawable(getActivity()).icon(PermissionManager.hasPermission(Manifest.permission.CALL_PHONE) ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getIconColor()).i(24));
        ivExtensionsAccessibilityService.setImageDrawable(new IconicsDrawable(getActivity()).icon(isExtensionAccessibilityServiceEnabled ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getIconColor()).i(24));

        // Exactly one of the install and open buttons is enabled at a time.
        btInstallExtension.setEnabled(!isExtensionAppInstalled);
        btOpenExtension.setEnabled(isExtensionAppInstalled);

        // events publishen
        if (updateHandles)
            BusProvider.getInstance().post(new UpdateHandleEvent(null));
        // updateSidebarRecreate matters only when updateSidebars is true: it then rebuilds the
        // sidebars instead of posting an UpdateSidebarEvent.
        if (updateSidebars)
        {
            if (updateSidebarRecreate)
                SidebarUtil.recreateSidebars(getActivity());
            else
                BusProvider.getInstance().post(new UpdateSidebarEvent(null));
        }
    }

    // ---------------
    // Butterknife
    // ---------------

    @Override
    @OnClick({R.id.llEnableUsageStatistics, R.id.btInstallExtension, R.id.btOpenExtension, R.id.btOpenGithub})
    public void onClick(View v)
    {
        // Branches on the id of the clicked view; the ids are the ones listed in the @OnClick
        // annotation.
        switch (v.getId())
        {
            case R.id.llEnableUsageStatistics:
                // Uses the row's own id as the dialog id so that onDialogEvent can match the
                // answer and open usage-access settings on "yes".
                DialogInfo.create(R.id.llEnableUsageStatistics,
                        MainApp.getPrefs().darkTheme(),
                        R.string.dlg_enable_usage_statistics_title,
                        R.string.dlg_enable_usage_statistics_text, R.string.yes, R.string.cancel, null, true,
                        null).show(getActivity());
                break;
            case R.id.btInstallExtension:
                // The button id serves as the dialog id, and a positive answer is routed back
                // through onDialogEvent.
                ExtensionManager.showInstallDialog(getActivity(), R.id.btInstallExtension, false);

                break;
            case R.id.btOpenExtension:
                // Checks the install state again at click time, because the button's enabled state
                // dates from the last updateStatus.
                if (ExtensionManagerState.isExtensionAppInstalled())
                    ExtensionManager.openExtensionApp(getActivity());

                break;
            case R.id.btOpenGithub:
                ExtensionManager.openLink(CommonExtensionManager.Link.MAIN_REPO, getActivity());
                break;
        }
    }

    // ---------------
    // Misc
    // ---------------

    @Override
    public Title getTitle()
    {
        // Combines the app name and the page name into the title shown for this page.
        return new Title(MainApp.getAppContext(), R.string.derived_app_name, R.string.page_permissions);
    }
}
