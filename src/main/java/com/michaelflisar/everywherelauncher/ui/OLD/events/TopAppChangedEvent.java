/*
 * Pairs a package name with an activity name as two public String fields; the constructor stores
 * both without any null check.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events;

public class TopAppChangedEvent {

    public String packageName;
    public String activityName;

    public TopAppChangedEvent(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }
}
