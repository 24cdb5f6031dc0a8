/*
 * Pairs a handle's id with the trigger that fired on it, for delivery over the event bus.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.core.enums.HandleTrigger;

public class HandleEvent
{
    public long handleId;
    public HandleTrigger trigger;

    public HandleEvent(long handleId, HandleTrigger trigger)
    {
        this.handleId = handleId;
        this.trigger = trigger;
    }
}
