/*
 * Wraps one sidebar reference in a public field that the constructor sets and callers may
 * reassign.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;

public class SidebarOpenEvent {

    public IDBSidebar sidebar;

    public SidebarOpenEvent(IDBSidebar sidebar) {
        this.sidebar = sidebar;
    }
}
