/*
 * Carries the handle to highlight to event bus subscribers.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.db.tables.Handle;

public class HighlightHandleEvent
{
    public Handle handle;

    public HighlightHandleEvent(Handle handle)
    {
        this.handle = handle;
    }
}
