/*
 * Reports the package and activity names of the app now in the foreground.
 */
package com.valdano.everywherelauncher.bus.events;

public class TopAppChangedEvent
{
    public String packageName;
    public String activityName;

    public TopAppChangedEvent(String packageName, String activityName)
    {
        this.packageName = packageName;
        this.activityName = activityName;
    }
}
