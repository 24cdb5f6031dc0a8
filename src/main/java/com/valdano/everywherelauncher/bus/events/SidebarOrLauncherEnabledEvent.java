/*
 * Event object saying which of two kinds, Sidebar or Launcher, it concerns; the kind never
 * changes.
 */
package com.valdano.everywherelauncher.bus.events;

public class SidebarOrLauncherEnabledEvent
{
    public final Type type;

    public SidebarOrLauncherEnabledEvent(Type type)
    {
        this.type = type;
    }

    public enum Type
    {
        Sidebar,
        Launcher
    }
}
