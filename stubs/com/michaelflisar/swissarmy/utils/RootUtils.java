// Stand-in for the maker's swissarmy library: root (su) access check.
package com.michaelflisar.swissarmy.utils;

public final class RootUtils {

    private RootUtils() {
    }

    /** Root access is not available to this build: the answer is always "no root". */
    public static boolean isRooted() {
        return false;
    }
}
