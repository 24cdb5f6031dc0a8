/*
 * Reports a new grid size for a sidepage, together with the sidebar it belongs to.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.db.tables.Sidebar;

public class SidepageGridSizeChangedEvent
{
    public long gridSize;
    public Sidebar sidebar;

    public SidepageGridSizeChangedEvent(long gridSize, Sidebar sidebar)
    {
        this.gridSize = gridSize;
        this.sidebar = sidebar;
    }
}
