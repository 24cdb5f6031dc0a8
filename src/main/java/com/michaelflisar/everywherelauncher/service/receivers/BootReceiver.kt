/*
 * Reacts to the device-boot broadcast by restarting the overlay service when the sidebar service
 * is enabled in preferences; other actions are only logged. Before starting, it restores the
 * keyguard unless sidebars may show above the lockscreen. If the overlay permission is no longer
 * granted, it reports an error and switches the service preference off instead of starting
 * anything.
 */
package com.michaelflisar.everywherelauncher.service.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.utils.ScreenUtil
import com.michaelflisar.lumberjack.L2

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action!!

        L2.b("Broadcast received: %s", action)

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            if (!PrefManager.prefs.sidebarServiceEnabled())
                return

            if (!PrefManager.prefs.showSidebarAboveLockscreen()) {
                ScreenUtil.restoreKeyguard()
            }

            if (!Permission.DrawOverlay.isGranted()) {
                FeedbackProvider.instance.showErrorMessage(R.string.error_permission_overlay_removed_title, context.getString(R.string.error_permission_overlay_removed_info))
                // Turning the preference off means later boots return early at the enabled check
                // instead of showing this error again.
                PrefManager.prefs.sidebarServiceEnabled(false)
            } else {
                L2.a("Broadcast - start overlay service")
                OverlayService.startService(context, true)
                SidebarManagerProvider.instance.tryClose(true)
            }
        }
    }
}
