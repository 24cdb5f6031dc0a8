/*
 * Event that carries the time at which the back press happened.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events;

public class BackpressEvent {

    public long timestamp;

    public BackpressEvent(long timestamp) {
        this.timestamp = timestamp;
    }


}
