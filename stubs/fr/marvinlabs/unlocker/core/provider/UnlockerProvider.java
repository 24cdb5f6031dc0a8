// Stand-in for the unlocker key-app licence check (fr.marvinlabs.unlocker): no key app can unlock here, so the check always refuses.
package fr.marvinlabs.unlocker.core.provider;

import android.content.Context;

public final class UnlockerProvider {

    private UnlockerProvider() {
    }

    /**
     * Checks that the key app unlocks {@code feature} of {@code packageName}; returns normally only
     * when unlocked. It never is: this always throws.
     */
    public static void b(Context context, String packageName, String feature) {
        throw new SecurityException("Not unlocked: " + packageName + " / " + feature);
    }
}
