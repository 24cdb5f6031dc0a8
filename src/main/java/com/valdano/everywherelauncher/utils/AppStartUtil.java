package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.implementations.classes.FeedbackImpl;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.data.RxDataManagerImpl;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;

public class AppStartUtil
{
    public static void releaseDataManager()
    {
        RxDataManagerImpl.INSTANCE.init();
    }

    /**
     * Restarts the sidebar service when the preference says it should run but it is not running.
     * If the overlay permission is missing, it reports an error and switches the preference off.
     */
    public static void checkSidebarService()
    {
        // This flag is cleared on every check, whatever the service state is.
        PrefManager.INSTANCE.getPreferenceManager().handlesSetupActive(false);
        if (PrefManager.INSTANCE.getPreferenceManager().sidebarServiceEnabled() && !SidebarManagerProvider.INSTANCE.getInstance().isServiceRunning())
        {
            if (Permission.DrawOverlay.isGranted())
            {
                SidebarManagerProvider.INSTANCE.getInstance().startService(false);
            }
            else
            {
                FeedbackImpl.INSTANCE.showError(R.string.error_permission_overlay_removed_title, R.string.error_permission_overlay_removed_info);
                // With the preference off, later checks skip this branch, so the error is not
                // shown again until the user re-enables the service.
                PrefManager.INSTANCE.getPreferenceManager().sidebarServiceEnabled(false);
            }
        }
    }
}
