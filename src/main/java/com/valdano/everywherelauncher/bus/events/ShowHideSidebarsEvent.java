/*
 * Bus message carrying whether the sidebars should be visible or hidden.
 */
package com.valdano.everywherelauncher.bus.events;

public class ShowHideSidebarsEvent
{
    public boolean visible;

    public ShowHideSidebarsEvent(boolean visible)
    {
        this.visible = visible;
    }
}
