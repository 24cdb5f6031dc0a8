package com.valdano.everywherelauncher.bus.events;

/**
 * Has no fields; the event type alone carries the message.
 */
public class SettingsLayoutChanged
{
    public SettingsLayoutChanged()
    {
        // nothing to do here
    }
}
