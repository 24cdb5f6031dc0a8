package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields; receivers react to the event type alone.
 */
public class SimpleModeChangedEvent
{
    public SimpleModeChangedEvent()
    {
        // nothing to do here
    }
}
