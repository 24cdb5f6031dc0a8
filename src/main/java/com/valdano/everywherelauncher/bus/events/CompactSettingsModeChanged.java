/*
 * Carries no fields; receivers act on its type alone.
 */
package com.valdano.everywherelauncher.bus.events;

public class CompactSettingsModeChanged {
    public CompactSettingsModeChanged() {

    }
}
