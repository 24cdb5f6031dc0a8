/*
 * Tells whether a package and class pair counts as blacklisted. A few classes inside this app are
 * always let through, and anything else is blacklisted only when its package appears among the
 * stored blacklisted-app settings.
 */
package com.valdano.everywherelauncher.utils;

import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.activities.HelperActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.AppSettingType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBAppSetting;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;

import java.util.List;

public class RunningAppsUtil {

    /**
     * checks if an app is blacklisted and can so be ignored in the desired case
     *
     * @param packageName
     * @param className
     * @return true if the package is blacklisted
     */
    public static boolean isAppBlacklisted(String packageName, String className) {
        // Queried on each call; nothing is kept between calls here.
        List<IDBAppSetting> blacklistedApps = RxDBDataManagerImpl.INSTANCE.getAppSettingsManager().getAppSettings(AppSettingType.BlacklistedApp);

        // special rule for our own app
        boolean ownApp = packageName.equals(MainApp.Companion.getContext().getPackageName());

        boolean isOwnActivity = className.startsWith(MainActivity.class.getPackage().getName());
        boolean isOwnHelperActivity = className.equals(HelperActivity.class.getName());
        boolean blacklisted = className.equals(RelativeLayout.class.getName());
        // Both arguments must be non-null, because equals and startsWith are called on them.
        // Within this app's own package, a class name of HelperActivity or RelativeLayout returns
        // false before the list is scanned, and any other class from this app still goes through
        // the package check.
        if (ownApp && (blacklisted || isOwnHelperActivity)) {
            return false;
        }

        boolean isBlacklisted = false;
        for (int i = 0; i < blacklistedApps.size(); i++) {
            IDBAppSetting appSetting = blacklistedApps.get(i);
            // Only the package name is compared, and it must match exactly; the first match ends
            // the scan.
            if (appSetting.getValue().equals(packageName)) {
                isBlacklisted = true;
                break;
            }
        }

        return isBlacklisted;
    }

}
