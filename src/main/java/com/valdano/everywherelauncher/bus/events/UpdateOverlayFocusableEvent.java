package com.valdano.everywherelauncher.bus.events;

public class UpdateOverlayFocusableEvent
{
    /**
     * The constructor leaves focusable false, so a true value has to be assigned after
     * construction.
     */
    public boolean focusable;

    public UpdateOverlayFocusableEvent()
    {
        // nothing to do here
    }
}
