/*
 * Delivers a sidebar together with the list of items loaded for it; the list is stored as given,
 * not copied.
 */
package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;

import java.util.List;

public class SidebarDataLoadedEvent
{
    public Sidebar sidebar;
    public List<ISidebarItem> items;

    public SidebarDataLoadedEvent(Sidebar sidebar, List<ISidebarItem> items)
    {
        this.sidebar = sidebar;
        this.items = items;
    }
}
