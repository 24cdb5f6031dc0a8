/*
 * Resolves an installed package to the activity that launches it, and decides whether a resolved
 * activity counts as a default entry. Both methods use the package manager and preferences of the
 * CoreApp instance.
 */
package com.valdano.everywherelauncher.core.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.lumberjack.L;

public class BaseAppUtil {

    /**
     * Returns null when the package has no launch intent, or when resolving that intent throws a
     * NullPointerException; the exception is passed to L.b instead of propagating.
     */
    public static ComponentName getLaunchComponent(String packageName) {
        Intent intent = CoreApp.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            try {
                return intent.resolveActivity(CoreApp.getInstance().getPackageManager());
            } catch (NullPointerException e) {
                L.b(e);
            }
        }
        return null;
    }

    public static boolean isDefaultActivity(ResolveInfo ri) {
        // When this preference is on, every activity is reported as non-default, whatever its
        // flags.
        if (CoreApp.getPreferences().alwaysUseActivityNamesForApps())
            return false;

        // Qualifies if the activity is marked default or its intent filter carries
        // CATEGORY_DEFAULT; with a null filter only isDefault counts.
        boolean register = ri.isDefault || (ri.filter != null && ri.filter.hasCategory(Intent.CATEGORY_DEFAULT));
        if (register) {
            // the Samsung contacts app is never treated as a default activity
            if (ri.activityInfo.packageName.equals("com.samsung.android.contacts"))
                return false;
            else
                return true;
        }
        return false;
    }
}
