// Stand-in for the maker's swissarmy library: untyped reads from a Bundle.
package com.michaelflisar.swissarmy.utils;

import android.os.Bundle;

public final class BundleUtil {

    private BundleUtil() {
    }

    /** The value stored under the key, whatever its type (null if absent). */
    @SuppressWarnings("deprecation")
    public static Object get(Bundle bundle, String key) {
        return bundle == null ? null : bundle.get(key);
    }
}
