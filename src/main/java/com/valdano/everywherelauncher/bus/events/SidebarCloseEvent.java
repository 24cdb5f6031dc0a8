/*
 * Asks for a sidebar to close, carrying the sidebar, its id and flags for animation and instant
 * closing.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.db.tables.Sidebar;

public class SidebarCloseEvent
{
    public Sidebar sidebar;
    public Long sidebarId;
    public boolean animate;
    public boolean instant;

    /**
     * The folderId argument is stored in sidebarId.
     */
    public SidebarCloseEvent(Sidebar sidebar, Long folderId, boolean animate, boolean instant)
    {
        this.sidebar = sidebar;
        this.sidebarId = folderId;
        this.animate = animate;
        this.instant = instant;
    }
}
