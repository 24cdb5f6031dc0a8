package com.michaelflisar.everywherelauncher.ui.OLD.events;

/**
 * Event that carries a flag saying whether the main activity should be recreated.
 */
public class RecreateMainActivityEvent {
    public boolean recreate;

    public RecreateMainActivityEvent(boolean recreate) {
        this.recreate = recreate;
    }
}
