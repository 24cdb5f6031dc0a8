/*
 * Groups a handle, a sidebar and a folder reference, which stay fixed after construction, with a
 * position that can change.
 */
package com.michaelflisar.everywherelauncher.settings;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;

public final class MyData {

    private final IDBHandle handle;
    private final IDBSidebar sidebar;
    private final IDBFolder folder;

    /**
     * Stays -1 until setPosition is called.
     */
    private int position;

    public MyData(IDBHandle handle, IDBSidebar sidebar, IDBFolder folder) {
        this.handle = handle;
        this.sidebar = sidebar;
        this.folder = folder;
        this.position = -1;
    }

    public final IDBHandle getHandle() {
        return handle;
    }

    public final IDBSidebar getSidebar() {
        return sidebar;
    }

    public final IDBFolder getFolder() {
        return folder;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Returns this, so it can be chained directly after the constructor.
     */
    public final MyData setPosition(int position) {
        this.position = position;
        return this;
    }
}
