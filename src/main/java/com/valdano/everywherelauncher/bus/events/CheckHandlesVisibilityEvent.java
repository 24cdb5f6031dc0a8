package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields; the event type itself is the whole message.
 */
public class CheckHandlesVisibilityEvent
{
    public CheckHandlesVisibilityEvent()
    {
        // nothing to do here
    }
}
