/*
 * Asks to edit a widget by id, with flags saying whether it may be resized and moved.
 */
package com.valdano.everywherelauncher.bus.events;

public class WidgetEditEvent
{
    // fields
    public long widgetId;
    public boolean resizable;
    public boolean movable;

    public WidgetEditEvent(long widgetId, boolean resizable, boolean movable)
    {
        this.widgetId = widgetId;
        this.resizable = resizable;
        this.movable = movable;
    }
}
