/*
 * Event object carrying one integer mode, set when it is constructed.
 */
package com.valdano.everywherelauncher.bus.events;

public class HandleAddRemoveEvent
{
    int mode;

    public HandleAddRemoveEvent(int mode)
    {
        this.mode = mode;
    }
}
