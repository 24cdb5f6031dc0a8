package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields; the event type alone carries the message.
 */
public class ServiceEnabledInSetup
{
    public ServiceEnabledInSetup()
    {
        // nothing to do here
    }
}
