package com.michaelflisar.everywherelauncher.ui.OLD.events;

import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;

/**
 * Event that tells which handle, by id, was activated and by which trigger.
 */
public class HandleEvent {
    public long handleId;
    public HandleTrigger trigger;

    public HandleEvent(long handleId, HandleTrigger trigger) {
        this.handleId = handleId;
        this.trigger = trigger;
    }


}
