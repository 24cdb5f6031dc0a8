/*
 * Gives the whole app one lazily created event bus, wrapped in MainThreadBus so that posts reach
 * subscribers on the main thread.
 */
package com.michaelflisar.everywherelauncher.ui.OLD;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    public static Bus getBus() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getBus call, so the bus is created at that
     * moment, and only once.
     */
    private static final class InstanceHolder {
        static final MainThreadBus INSTANCE = new MainThreadBus(new Bus(ThreadEnforcer.a));
    }
}
