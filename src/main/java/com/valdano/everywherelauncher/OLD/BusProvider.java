/*
 * Hands out one shared MainThreadBus wrapping an Otto Bus; the holder class builds it when getBus
 * first touches it.
 */
package com.valdano.everywherelauncher.OLD;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {

    /**
     * Its static field is set up when the class is first loaded, so every getBus call returns the
     * same instance.
     */
    static final class InstanceHolder {
        static final MainThreadBus instance = new MainThreadBus(new Bus(ThreadEnforcer.a));
    }

    public static Bus getBus() {
        return InstanceHolder.instance;
    }
}
