package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields; receivers react to the event type alone.
 */
public class BetaFunctionsEnabledEvent
{
    public BetaFunctionsEnabledEvent()
    {
        // nothing to do here
    }
}
