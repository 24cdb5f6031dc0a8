package com.michaelflisar.everywherelauncher.settings.interfaces.providers.events;

/**
 * An event object with one public, mutable flag, recreate, which the constructor sets.
 */
public class RecreateMainActivityEvent {

    public boolean recreate;

    public RecreateMainActivityEvent(boolean recreate) {
        this.recreate = recreate;
    }
}
