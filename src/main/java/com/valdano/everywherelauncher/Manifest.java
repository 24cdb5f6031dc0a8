/*
 * Holds the custom permission name as a constant for use in code.
 */
package com.valdano.everywherelauncher;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String AUTHORIZATION_PROVIDER = "com.valdano.everywherelauncher.AUTHORIZATION_PROVIDER";
    }
}
