package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields; receivers react to the event type alone.
 */
public class SidebarEnabledEvent
{
    public SidebarEnabledEvent()
    {
        // nothing to do here
    }
}
