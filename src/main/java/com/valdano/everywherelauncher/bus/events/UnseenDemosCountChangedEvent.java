package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields, so the new count is not carried by the event.
 */
public class UnseenDemosCountChangedEvent
{
    public UnseenDemosCountChangedEvent()
    {
        // nothing to do here
    }
}
