/*
 * Bundles a widget id with two flags, showOptions and fullscreen, as public fields that the
 * constructor sets in argument order.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events;

public class WidgetEditEvent {

    public long widgetId;
    public boolean showOptions;
    public boolean fullscreen;

    public WidgetEditEvent(long widgetId, boolean showOptions, boolean fullscreen) {
        this.widgetId = widgetId;
        this.showOptions = showOptions;
        this.fullscreen = fullscreen;
    }
}
