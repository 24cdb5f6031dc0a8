/*
 * Binds the swissarmy EventQueue to this app: it registers or unregisters the queue on the shared
 * Otto bus, and sends each delivered event on through BusManager.
 */
package com.valdano.everywherelauncher.OLD;

import com.valdano.everywherelauncher.bus.BusManager;

public abstract class EventQueue extends com.michaelflisar.swissarmy.classes.EventQueue
{
    @Override
    public final void a(boolean register)
    {
        if (register)
            BusProvider.getBus().a(this);
        else
            BusProvider.getBus().b(this);
    }

    @Override
    public void onEventDeliveration(Object event)
    {
        BusManager.post(event);
    }
}
