package com.valdano.everywherelauncher.bus.events;

/**
 * this event triggers refreshing the handle with id <code>handleId</code>.
 */
public class UpdateHandleEvent {

    public Long handleId;

    public UpdateHandleEvent(Long handleId) {
        this.handleId = handleId;
    }

    /**
     * a <code>null</code> or -1 id matches every handle
     */
    public final boolean matches(long handleId) {
        // The null check must run first, because comparing a null Long with a number unboxes it
        // and throws.
        return this.handleId == null || this.handleId == -1 || this.handleId == handleId;
    }
}
