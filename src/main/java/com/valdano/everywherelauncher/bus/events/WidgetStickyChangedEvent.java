package com.valdano.everywherelauncher.bus.events;

import com.valdano.everywherelauncher.db.tables.Widget;

/**
 * Event for a changed sticky state of a widget
 */
public class WidgetStickyChangedEvent
{
    public Widget widget;

    /**
     * Holds the Widget object itself rather than a separate sticky flag.
     */
    public WidgetStickyChangedEvent(Widget widget)
    {
        this.widget = widget;
    }
}
