/*
 * Collects a sidebar, a folder and items for a direct edit. items starts as an empty list; addItem
 * appends without checking for null or duplicates and returns the same event, so calls can be
 * chained.
 */
package com.valdano.everywherelauncher.bus.events.edit;

import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Sidebar;

import java.util.ArrayList;
import java.util.List;

public class DirectEditSidebarEvent
{
    public Sidebar sidebar;
    public Folder folder;
    public List<IFolderOrSidebarItem> items = new ArrayList<>();

    public DirectEditSidebarEvent(Sidebar sidebar, Folder folder)
    {
        this.sidebar = sidebar;
        this.folder = folder;
    }

    public final DirectEditSidebarEvent addItem(IFolderOrSidebarItem item)
    {
        items.add(item);
        return this;
    }
}
