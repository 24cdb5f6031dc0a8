/*
 * Restarts the sidebar overlay after the device finishes booting, but only when the saved
 * preferences say the sidebar service is on. If the draw-over-other-apps permission has been
 * revoked, it shows an error message and switches that preference off instead. Otherwise it starts
 * the overlay service and then enables the sidebars through the sidebar manager.
 */
package com.valdano.everywherelauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.implementations.classes.DialogUtilImpl;
import com.valdano.everywherelauncher.services.OverlayService;
import com.valdano.everywherelauncher.utils.ScreenUtil;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.lumberjack.L2;

/*
 * This BroadcastReceiver waits for a BOOT_COMPLETED action and then 
 * starts the OverlayService if the sidebar service is enabled
 * 
 */

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        L2.a("Broadcast received: %s", intent.getAction());

        // Only the boot-completed action is handled; any other action delivered here is just
        // logged.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            if (!PrefManager.instance.getPrefs().sidebarServiceEnabled())
                return;

            if (!PrefManager.instance.getPrefs().showSidebarAboveLockscreen()) {
                ScreenUtil.isKeyguardLocked();
            }

            // The permission check comes after the enabled check, so the error message appears
            // only for users who had the sidebar turned on. Turning the preference off before
            // returning makes the next boot return at the first check instead of showing the
            // message again.
            if (!Permission.DrawOverlay.isGranted()) {
                DialogUtilImpl.instance.showFeedbackWithResIds(R.string.error_permission_overlay_removed_title, R.string.error_permission_overlay_removed_info);
                PrefManager.instance.getPrefs().sidebarServiceEnabled(false);
                return;
            }

            L2.a("Broadcast - start overlay service");
            // The sidebars are enabled only after the service start has been requested.
            OverlayService.start(context, true);

            SidebarManagerProvider.instance.get().setSidebarsEnabled(true);
        }
    }
}
