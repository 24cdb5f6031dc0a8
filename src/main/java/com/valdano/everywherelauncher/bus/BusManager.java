/*
 * Gate in front of RxBus posts: a BaseRxEvent is resolved and dropped if invalid, a
 * BaseRxDialogEvent is run and dropped if incomplete, and any other object goes straight to
 * RxBus.a().a.
 */
package com.valdano.everywherelauncher.bus;

import com.michaelflisar.everywherelauncher.db.BaseRxDialogEvent;
import com.michaelflisar.everywherelauncher.db.events.BaseRxEvent;
import com.michaelflisar.rxbus2.RxBus;

public class BusManager {

    public static void postEvent(Object event) {
        if (event instanceof BaseRxEvent) {
            BaseRxEvent base = (BaseRxEvent) event;
            // resolve must run before isValid is read.
            base.resolve();
            if (!base.isValid())
                return;
        } else if (event instanceof BaseRxDialogEvent) {
            BaseRxDialogEvent base = (BaseRxDialogEvent) event;
            base.run();
            if (!base.isComplete())
                return;

        }
        RxBus.a().a(event);
    }
}
