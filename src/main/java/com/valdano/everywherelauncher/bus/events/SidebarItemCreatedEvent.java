/*
 * Reports a new sidebar item with the id of its sidebar and the column and row where it was
 * placed; column and row are boxed and may be null.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;

/**
 * Event called when a Sidebar item was created
 */
public class SidebarItemCreatedEvent
{
    public Long sidebarId;
    public Integer column;
    public Integer row;
    public ISidebarItem sidebarItem;

    public SidebarItemCreatedEvent(Long sidebarId, Integer column, Integer row, ISidebarItem sidebarItem)
    {
        this.sidebarId = sidebarId;
        this.column = column;
        this.row = row;
        this.sidebarItem = sidebarItem;
    }
}
