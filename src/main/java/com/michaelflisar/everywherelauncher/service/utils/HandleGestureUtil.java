/*
 * Builds the touch listener for a handle view. A GestureTouchListener gets the diagonal, back and
 * hold flags and a callback that turns each recognised TouchEvent into a HandleTrigger. Each
 * trigger is passed to the supplied handler together with the handle's id, while changes of the
 * active flag are forwarded unchanged.
 */
package com.michaelflisar.everywherelauncher.service.utils;

import android.content.Context;
import android.view.View;

import com.michaelflisar.everywherelauncher.core.gestures.GestureTouchListener;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.gestures.TouchEvent;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent;
import com.michaelflisar.lumberjack.L2;

public class HandleGestureUtil {
    /**
     * Receives the listener's output: triggers mapped from touch events, and the active flag
     * reported by the gesture listener.
     */
    public interface IHandleTouchEventHandler {
        void onHandleTriggered(HandleEvent event);
        void onTouchStateChanged(boolean isActive);
    }

    public static View.OnTouchListener createTouchListener(Context context, View handleView, IDBHandle handle, Boolean diagonalEnabled, Boolean backEnabled, Boolean holdEnabled, String tag, IHandleTouchEventHandler handler)
    {
        return new GestureTouchListener(context, new GestureTouchListener.TouchEventListener() {
            @Override
            public void onEvent(TouchEvent event) {
                // The preference is read on every event, so toggling advanced debugging takes
                // effect without rebuilding the listener; tag only labels the log line.
                if (PrefManager.INSTANCE.getPreferenceManager().advancedDebugging()) {
                    L2.b("[%s] TouchEvent: %s", tag, event);
                }

                HandleTrigger trigger = HandleTrigger.Companion.findByTouchEvent(event);
                // Events with no matching trigger give null and are dropped, so the handler only
                // sees events that map to a trigger.
                if (trigger != null) {
                    handler.onHandleTriggered(new HandleEvent(handle.getId(), trigger));
                }
            }

            @Override
            public void onActiveChanged(boolean isActive) {
                handler.onTouchStateChanged(isActive);
            }
        }, diagonalEnabled, backEnabled, holdEnabled);
    }
}
