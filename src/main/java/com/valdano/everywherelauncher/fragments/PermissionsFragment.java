/*
 * Shows a status page for what the launcher depends on: usage-statistics access, the extension app
 * and its accessibility service, and the contacts and phone runtime permissions. The generated
 * binding injects the views, and updateStatusIcons repaints every check or cross icon after view
 * creation and on each onResume. Because of that repaint, a state changed in the system settings
 * shows up when the user returns. Clicks open an info dialog, the repository link or extension
 * actions. A positive answer in the usage-statistics dialog comes back through a(BaseDialogEvent)
 * and opens the system usage-access screen.
 */
package com.valdano.everywherelauncher.fragments;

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
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.utils.ThemeUtil;
import com.valdano.everywherelauncher.extension.ExtensionManager;
import com.valdano.everywherelauncher.extension.ExtensionManagerState;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.RecentAppsUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.everywherelauncher.extension.common.CommonExtensionManager;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class PermissionsFragment extends BaseFragment implements View.OnClickListener, ITitleProvider, DialogFragmentCallback
{
    @BindView(R.id.cbEnableUsageStatisticsStatus)
    CheckedTextView cbEnableUsageStatisticsStatus;

    @BindView(R.id.llEnableUsageStatistics)
    LinearLayout llEnableUsageStatistics;

    @BindView(R.id.ivExtensionsAccessibilityService)
    ImageView ivExtensionsAccessibilityService;

    @BindView(R.id.ivExtensionAppInstalled)
    ImageView ivExtensionAppInstalled;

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

    /**
     * A result is matched on its f field against the view id each dialog was opened with, and acts
     * only when a equals DialogAction.POSITIVE; any other answer or dialog does nothing.
     */
    @Override
    public void a(BaseDialogEvent event)
    {
        if (event instanceof DialogInfo.DialogInfoEvent)
        {
            DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
            // R.id.llEnableUsageStatistics is the id passed to DialogInfo.a in onClick, which ties
            // this answer to that dialog.
            if (e.f == R.id.llEnableUsageStatistics && e.a == DialogAction.POSITIVE)
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            else if (e.f == R.id.btInstallExtension && e.a == DialogAction.POSITIVE)
                ExtensionManager.onDialogAction(e.a);
        }
    }

    @OnClick({R.id.llEnableUsageStatistics, R.id.btOpenGithub, R.id.btInstallExtension, R.id.btOpenExtension})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.llEnableUsageStatistics:
                // Tagged with R.id.llEnableUsageStatistics so a(BaseDialogEvent) can tell its
                // answer apart; the dark-theme preference is passed along as well.
                DialogInfo.a(R.id.llEnableUsageStatistics, MainApp.getPrefs().darkTheme(), R.string.dlg_enable_usage_statistics_title, R.string.dlg_enable_usage_statistics_text, R.string.yes, R.string.cancel, null, true).a(getActivity());
                break;
            case R.id.btOpenGithub:
                ExtensionManager.openLink(CommonExtensionManager.Link.MAIN_REPO, getActivity());
                break;
            case R.id.btInstallExtension:
                // The same id is checked in a(BaseDialogEvent), where a positive answer is handed
                // to ExtensionManager.onDialogAction.
                ExtensionManager.showInstalledDialog(getActivity(), R.id.btInstallExtension, false);
                break;
            case R.id.btOpenExtension:
                // Checked again at click time, as well as through the enabled state that
                // updateStatusIcons gives the button.
                if (ExtensionManagerState.isInstalled())
                    ExtensionManager.openExtension(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container)
    {
        // attachToRoot is false, so the view is returned unattached and the caller adds it to
        // container.
        return inflater.inflate(R.layout.fragment_permissions, container, false);
    }

    @Override
    public void onViewCreated(final View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // usage statistics only from Lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            llEnableUsageStatistics.setVisibility(View.GONE);
        }

        // runtime permissions only from Marshmallow
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            cvDynamicPermissions.setVisibility(View.GONE);
        }

        // The icons are painted here once and again on every onResume.
        updateStatusIcons();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Checks again on every resume, so grants made in system screens opened from this page
        // show up when the user comes back.
        updateStatusIcons();
    }

    private void updateStatusIcons()
    {
        // isInstalled is read once and drives both the installed icon and the two extension
        // buttons, so they cannot disagree within one repaint.
        boolean isAppInstalled = ExtensionManagerState.isInstalled();
        boolean accessibilityEnabled = ExtensionManagerState.refreshCanBind();

        cbEnableUsageStatisticsStatus.setChecked(RecentAppsUtil.hasUsageStatsPermission());

        // Every icon is built the same way: gmd_check when its condition holds and gmd_clear
        // otherwise, tinted with ThemeUtil.getTextColor() and passed 24 through f.
        ivExtensionAppInstalled.setImageDrawable(new IconicsDrawable(getActivity()).a(isAppInstalled ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getTextColor()).f(24));
        ivReadContactsPermissions.setImageDrawable(new IconicsDrawable(getActivity()).a(PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS) ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getTextColor()).f(24));
        ivCallPhonePermissions.setImageDrawable(new IconicsDrawable(getActivity()).a(PermissionManager.hasPermission(Manifest.permission.CALL_PHONE) ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getTextColor()).f(24));

        ivExtensionsAccessibilityService.setImageDrawable(new IconicsDrawable(getActivity()).a(accessibilityEnabled ? GoogleMaterial.Icon.gmd_check : GoogleMaterial.Icon.gmd_clear).a(ThemeUtil.getTextColor()).f(24));

        // Exactly one of the install and open buttons is enabled at any time.
        btInstallExtension.setEnabled(!isAppInstalled);
        btOpenExtension.setEnabled(isAppInstalled);
    }

    @Override
    public Title getTitle()
    {
        // Combines the app name with the page name for the screen title.
        return new Title(MainApp.getAppContext(), R.string.app_name, R.string.page_permissions);
    }
}
