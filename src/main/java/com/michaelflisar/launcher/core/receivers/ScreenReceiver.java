/*
 * Listens for a chosen subset of screen-on, screen-off and user-present broadcasts and passes the
 * matching ScreenEvent to a callback. The constructor builds the filter from the actions of the
 * given events, and the base class registers it on ON_CREATE and removes it on ON_DESTROY.
 * onReceive maps the received action back to its enum constant by a linear search, so only actions
 * of ScreenEvent constants can produce a callback.
 */
package com.michaelflisar.launcher.core.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import hi.l_2;

import ii.g_2;

import java.util.List;
import java.util.Objects;

import wh.t_2;

import xh.b_2;

public final class ScreenReceiver extends BaseLifecycleAwareBroadcastReceiver {

    public enum ScreenEvent {
        ScreenOn (Intent.ACTION_SCREEN_ON),
        ScreenOff (Intent.ACTION_SCREEN_OFF),
        UserPresent(Intent.ACTION_USER_PRESENT);

        private final String action;
        ScreenEvent(String action) {
            this.action = action;
        }

        public final String getAction() {
            return action;
        }

        /**
         * A stateless helper held as a static so the action-to-event search can be called without
         * an instance.
         */
        public static final ScreenEventLookup lookup = new ScreenEventLookup();
        public static final class ScreenEventLookup {
            public final ScreenEvent fromAction(String action) {
                // Returns the first constant whose action equals the given one, and null when none
                // does, which includes a null action.
                for (ScreenEvent event : b_2.u(ScreenEvent.values())) {
                    if (Objects.equals(event.getAction(), action)) {
                        return event;
                    }
                }
                return null;
            }
        }
    }

    private final IntentFilter intentFilter;
    private final l_2<ScreenEvent, t_2> callback;
    private final List<ScreenEvent> events;

    public ScreenReceiver(Context context, List<? extends ScreenEvent> eventsToRegister, l_2<? super ScreenEvent, t_2> callback) {
        super(context, true);
        this.events = (List<ScreenEvent>) eventsToRegister;
        this.callback = (l_2<ScreenEvent, t_2>) callback;
        IntentFilter filter = new IntentFilter();
        // An empty list leaves a filter with no actions, so no broadcast matches.
        for (ScreenEvent event : eventsToRegister) {
            filter.addAction(event.getAction());
        }
        this.intentFilter = filter;
    }

    // default: register all screen events
    public ScreenReceiver(Context context, List<? extends ScreenEvent> eventsToRegister, l_2<? super ScreenEvent, t_2> callback, int mask, g_2 marker) {
        // Bit 2 of mask replaces the given list with every ScreenEvent. Example: mask 2 with an
        // empty list registers all three actions.
        this(context, (mask & 2) != 0 ? b_2.u(ScreenEvent.values()) : eventsToRegister, callback);
    }

    @Override
    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public final l_2<ScreenEvent, t_2> getCallback() {
        return callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // Because the filter holds only the registered actions, the lookup normally finds a
        // constant; a null result skips the callback.
        ScreenEvent event = ScreenEvent.lookup.fromAction(intent.getAction());
        if (event != null) {
            getCallback().j(event);
        }
    }
}
