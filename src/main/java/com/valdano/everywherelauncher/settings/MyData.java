/*
 * Holds the handle, sidebar and folder rows one per-item setting works on, and any of the three
 * may be null.
 */
package com.valdano.everywherelauncher.settings;

import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;

public class MyData
{
    public Handle handle;
    public Sidebar sidebar;
    public Folder folder;
    public int index;

    public MyData(Handle handle, Sidebar sidebar, Folder folder)
    {
        // Every new holder starts with index -1, whatever rows were passed in.
        this.index = -1;
        this.handle = handle;
        this.sidebar = sidebar;
        this.folder = folder;
    }
}
