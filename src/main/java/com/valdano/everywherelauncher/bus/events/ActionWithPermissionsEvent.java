/*
 * Carries an action type and package name over the event bus, with flags for showing a dialog and
 * for being enabled.
 */
package com.valdano.everywherelauncher.bus.events;

public class ActionWithPermissionsEvent

{
    public int actionType;
    public String packageName;
    public boolean showDialog;
    public boolean enabled;

    public ActionWithPermissionsEvent()
    {
        enabled = true;
    }

    /**
     * Leaves enabled at false, unlike the no-argument constructor.
     */
    public ActionWithPermissionsEvent(int actionType, String packageName, boolean showDialog)
    {
        this.actionType = actionType;
        this.packageName = packageName;
        this.showDialog = showDialog;
    }
}
