/*
 * Startup helpers for the app. One initializes the shared data manager. The other clears the
 * handles-setup flag and checks whether the sidebar service preference is on while the Tools.v
 * check on the app context and OverlayService returns false. In that case it starts the overlay
 * service if draw-overlay permission is granted; otherwise it shows an error and turns the
 * preference off.
 */
package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.FeedbackImpl;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.michaelflisar.swissarmy.utils.Tools;

public class AppStartUtil
{
    public static void initDataManager()
    {
        RxDataManagerImpl.INSTANCE.init();
    }

    public static void checkSidebarService()
    {
        PrefManager.INSTANCE.getPreferenceManager().handlesSetupActive(false);
        if (PrefManager.INSTANCE.getPreferenceManager().sidebarServiceEnabled() && !Tools.v(MainApp.Companion.get(), OverlayService.class))
        {
            if (Permission.DrawOverlay.isGranted())
            {
                OverlayService.Companion.startService(MainApp.Companion.get(), false);
            }
            else
            {
                FeedbackImpl.INSTANCE.showErrorMessage(R.string.error_permission_overlay_removed_title, MainApp.Companion.get().getString(R.string.error_permission_overlay_removed_info));
                // Turning the preference off means a later call with the same missing permission
                // skips the whole block and does not show the error again.
                PrefManager.INSTANCE.getPreferenceManager().sidebarServiceEnabled(false);
            }
        }
    }
}
