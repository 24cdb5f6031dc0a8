/*
 * Listens for package install, removal and replacement broadcasts registered at runtime, and
 * passes each one to the app's install/uninstall handling together with the currently loaded phone
 * data. Callers register and unregister an instance through the static helpers, which both use the
 * application context, so the same instance must go to both. When this app's own package is
 * replaced, it also repeats the boot-time startup sequence: check the service preference and
 * overlay permission, then start the overlay service and enable the sidebars.
 */
package com.valdano.everywherelauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.DialogUtilImpl;
import com.valdano.everywherelauncher.managers.AppInstallDeinstallManager;
import com.valdano.everywherelauncher.services.OverlayService;
import com.valdano.everywherelauncher.utils.ScreenUtil;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.data.ILoadedPhoneData;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;

/*
 * This BroadcastReceiver reacts to installed, removed or replaced packages
 */

public class PackageReceiver extends BroadcastReceiver {

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * A null receiver is ignored. The package data scheme is added because the added and removed
     * broadcasts carry a package: URI, and a filter without a matching scheme would not match
     * them.
     */
    public static void register(PackageReceiver receiver) {
        if (receiver == null) {
            return;
        }

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageFilter.addDataScheme("package");
        MainApp.instance.getContext().registerReceiver(receiver, packageFilter);
    }

    /**
     * Must receive the same instance that was passed to register; null is ignored.
     */
    public static void unregister(PackageReceiver receiver) {
        if (receiver == null) {
            return;
        }
        MainApp.instance.getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the plain added and removed actions set these flags, so fully-removed and
        // my-package-replaced broadcasts reach the handler with both flags false.
        final boolean myPackageAdded = intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED);
        final boolean myPackageRemoved = intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED);
        // Three-way value: null when the broadcast carries no replacing extra, otherwise its
        // boolean. This lets the handler tell "not stated" apart from "not a replacement".
        Boolean packageReplaced = intent.hasExtra(Intent.EXTRA_REPLACING) ? intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) : null;

        // Snapshot of the data manager's current phone data, cast to the loaded-data type and
        // passed on to the handler.
        ILoadedPhoneData data = (ILoadedPhoneData) RxDataManagerImpl.instance.getPhoneData().getValue();

        // Stays null when the intent has no data URI; for a URI such as package:com.example.app
        // the scheme-specific part is com.example.app.
        String appPackageName = null;
        if (intent.getData() != null && intent.getData().getSchemeSpecificPart() != null) {
            appPackageName = intent.getData().getSchemeSpecificPart();
        }

        L2.a("Broadcast received: %s (replacing: %s | appPackageName: %s)", intent.getAction(), String.valueOf(packageReplaced), appPackageName);

        // Every broadcast, including the self-replace one, goes to the handler before the restart
        // logic below runs.
        AppInstallDeinstallManager.handlePackageChange(context, myPackageAdded, myPackageRemoved, packageReplaced, data, appPackageName);

        // Mirrors the boot receiver's sequence, so the overlay comes back after this app is
        // updated in place: return if the service is disabled, and if the overlay permission is
        // gone, report it and disable the service.
        if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            if (!PrefManager.instance.getPrefs().sidebarServiceEnabled())
                return;

            if (!PrefManager.instance.getPrefs().showSidebarAboveLockscreen()) {
                ScreenUtil.isKeyguardLocked();
            }

            if (!Permission.DrawOverlay.isGranted()) {
                DialogUtilImpl.instance.showFeedbackWithResIds(R.string.error_permission_overlay_removed_title, R.string.error_permission_overlay_removed_info);
                PrefManager.instance.getPrefs().sidebarServiceEnabled(false);
                return;
            }

            L2.a("Broadcast - start overlay service");
            OverlayService.start(context, true);

            SidebarManagerProvider.instance.get().setSidebarsEnabled(true);
        }

    }

}
