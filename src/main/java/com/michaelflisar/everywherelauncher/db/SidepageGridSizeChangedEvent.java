/*
 * An event carrying a page id and its sidebar, posted when a sidepage grid size changes. It is
 * always valid, and its payload is the event object itself, so receivers read the id and sidebar
 * through the getters.
 */
package com.michaelflisar.everywherelauncher.db;

import com.michaelflisar.everywherelauncher.db.events.BaseRxEvent;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;

public final class SidepageGridSizeChangedEvent extends BaseRxEvent {

    private long pageId;
    private IDBSidebar sidebar;

    public SidepageGridSizeChangedEvent(final long pageId, final IDBSidebar sidebar) {
        super();
        this.pageId = pageId;
        this.sidebar = sidebar;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getPayload() {
        return getSelf();
    }

    public final long getPageId() {
        return pageId;
    }

    public final IDBSidebar getSidebar() {
        return sidebar;
    }

    public SidepageGridSizeChangedEvent getSelf() {
        return SidepageGridSizeChangedEvent.this;
    }
}
