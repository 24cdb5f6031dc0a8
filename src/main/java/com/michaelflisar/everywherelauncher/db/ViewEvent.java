/*
 * An event bound to a view id; matchesId accepts that id, and a viewId of -1 matches every id.
 */
package com.michaelflisar.everywherelauncher.db;

public class ViewEvent {

    private final long viewId;

    public ViewEvent(long viewId) {
        this.viewId = viewId;
    }

    public final boolean matchesId(long id) {
        return viewId == id || viewId == -1;
    }
}
