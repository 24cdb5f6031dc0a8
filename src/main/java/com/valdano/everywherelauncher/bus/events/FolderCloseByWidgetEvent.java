/*
 * Reports a folder being closed through a widget, with its view, widget and folder id; handled
 * starts false on each new event and is public, so receivers can set it.
 */
package com.valdano.everywherelauncher.bus.events;

import android.view.View;

import com.valdano.everywherelauncher.db.tables.Widget;

public class FolderCloseByWidgetEvent
{
    public View view;
    public Widget widget;
    public Long folderId;
    public boolean handled;

    public FolderCloseByWidgetEvent(View view, Widget widget, Long folderId)
    {
        this.view = view;
        this.widget = widget;
        this.folderId = folderId;
        handled = false;
    }
}
