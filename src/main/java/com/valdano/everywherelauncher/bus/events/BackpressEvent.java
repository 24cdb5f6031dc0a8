/*
 * Carries the time a back press was reported to subscribers.
 */
package com.valdano.everywherelauncher.bus.events;

public class BackpressEvent
{
    public long timestamp;

    public BackpressEvent(long timestamp)
    {
        this.timestamp = timestamp;
    }
}
