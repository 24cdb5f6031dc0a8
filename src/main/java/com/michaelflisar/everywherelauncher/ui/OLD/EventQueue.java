/*
 * Base for event queues that forward queued events to the app's event manager and subscribe to the
 * shared bus from BusProvider.
 */
package com.michaelflisar.everywherelauncher.ui.OLD;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;

public abstract class EventQueue extends com.michaelflisar.swissarmy.classes.EventQueue {

    public EventQueue() {
        super(true);
    }

    @Override
    public void onEventDeliveration(Object event) {
        // Delivery does not use BusProvider's bus. Each event is posted to the event manager
        // instead.
        EventManagerProvider.INSTANCE.getEventManager().post(event);
    }

    @Override
    public void register(boolean register) {

        if (register) {
            BusProvider.getBus().register(this);
        } else {
            BusProvider.getBus().unregister(this);
        }
    }
}
