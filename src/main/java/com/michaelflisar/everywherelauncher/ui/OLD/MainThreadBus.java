package com.michaelflisar.everywherelauncher.ui.OLD;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Wraps another bus so that events posted from background threads reach subscribers on the main
 * thread. Registration and posting go to the wrapped bus.
 */
public class MainThreadBus extends Bus {
    private final Bus bus;
    /**
     * Bound to the main looper, so the wrapper can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadBus(Bus bus) {
        if (bus == null) {
            throw new NullPointerException("bus must not be null");
        }
        this.bus = bus;
    }

    @Override public void register(Object object) {
        bus.register(object);
    }

    @Override public void unregister(Object object) {
        bus.unregister(object);
    }

    @Override public void post(final Object event) {
        // On the main thread the event is delivered right away. From any other thread it is queued
        // and delivered later, so post returns before the subscribers run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }
}
