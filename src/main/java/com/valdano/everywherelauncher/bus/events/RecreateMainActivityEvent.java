/*
 * Signals the main activity with a flag telling whether to recreate it.
 */
package com.valdano.everywherelauncher.bus.events;

public class RecreateMainActivityEvent
{
    public boolean recreate;

    public RecreateMainActivityEvent(boolean recreate)
    {
        this.recreate = recreate;
    }
}
