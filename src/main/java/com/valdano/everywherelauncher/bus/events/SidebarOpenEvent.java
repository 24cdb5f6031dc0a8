/*
 * Carries the sidebar to be opened to event bus subscribers.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.db.tables.Sidebar;

public class SidebarOpenEvent
{
    public Sidebar sidebar;

    public SidebarOpenEvent(Sidebar sidebar)
    {
        this.sidebar = sidebar;
    }
}
