// Stand-in for spackle's AppBuildInfo: the served spackle 2.0.3 is built against android-assertion 1.x (void assertNotNull), the served assertion 2.0.0 differs, so the served class fails at run time.
package com.twofortyfouram.spackle;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppBuildInfo {

    private AppBuildInfo() {
    }

    /** the version code of the calling app's package */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
