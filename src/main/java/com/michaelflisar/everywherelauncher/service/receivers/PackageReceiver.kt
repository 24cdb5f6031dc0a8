/*
 * Handles package install, removal and replacement broadcasts for a receiver that the companion
 * registers at runtime. Every broadcast first loads the current phone data, blocking until the
 * first value arrives. It then passes the added and removed flags, the replacing extra and the
 * package name to AppInstallDeinstallManager. When this app itself was replaced, it runs the same
 * restart path as BootReceiver: it checks the enabled preference and restores the keyguard if
 * needed. It then either starts the overlay service or reports the missing overlay permission and
 * disables the service.
 */
package com.michaelflisar.everywherelauncher.service.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.managers.AppInstallDeinstallManager
import com.michaelflisar.everywherelauncher.service.utils.ScreenUtil
import com.michaelflisar.lumberjack.L

import timber.log.Timber

class PackageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val added = intent.action == Intent.ACTION_PACKAGE_ADDED
        val removed = intent.action == Intent.ACTION_PACKAGE_REMOVED
        // Stays null when the broadcast carries no EXTRA_REPLACING, so the handler can tell an
        // absent extra from an explicit false.
        var replacing: Boolean? = null
        if (intent.hasExtra(Intent.EXTRA_REPLACING))
            replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)

        // This call runs for every received action, including this app's own update.
        val data = RxDataManagerProvider.instance.observePhoneData(true).blockingFirst()
        // For package data URIs the scheme-specific part is the package name, e.g.
        // package:com.example.app gives com.example.app. The value is null when the intent has no
        // data.
        val appPackageName = intent.data?.schemeSpecificPart

        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("Broadcast received: " + intent.action + " (replacing: " + replacing + " | appPackageName: " + appPackageName)
        }

        AppInstallDeinstallManager.handlePackageEvent(context, added, removed, replacing, data, appPackageName)

        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            if (!PrefManager.prefs.sidebarServiceEnabled())
                return

            if (!PrefManager.prefs.showSidebarAboveLockscreen()) {
                ScreenUtil.restoreKeyguard()
            }

            if (!Permission.DrawOverlay.isGranted()) {
                FeedbackProvider.instance.showErrorMessage(R.string.error_permission_overlay_removed_title, context.getString(R.string.error_permission_overlay_removed_info))
                PrefManager.prefs.sidebarServiceEnabled(false)
            } else {
                if (L.b.b() && Timber.treeCount() > 0) {
                    Timber.d("Broadcast - start overlay service")
                }
                OverlayService.startService(context, true)
                SidebarManagerProvider.instance.tryClose(true)
            }
        }
    }

    companion object {

        fun registerReceiver(receiver: PackageReceiver?) {
            if (receiver == null) return
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            intentFilter.addAction(Intent.ACTION_MY_PACKAGE_REPLACED)
            // ACTION_PACKAGE_FULLY_REMOVED is in the filter but neither flag matches it, so these
            // broadcasts reach the handler with added and removed both false.
            intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
            // Package broadcasts carry a package URI as data, so without this scheme the filter
            // would not match them.
            intentFilter.addDataScheme("package")
            AppProvider.app.getContext().registerReceiver(receiver, intentFilter)
        }

        fun unregisterReceiver(receiver: PackageReceiver?) {
            if (receiver == null) return
            AppProvider.app.getContext().unregisterReceiver(receiver)
        }

        val isApiOreoOrLater: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }
}
