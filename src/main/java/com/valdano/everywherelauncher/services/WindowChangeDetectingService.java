/*
 * An accessibility service that watches for windows coming to the front. Each window state change
 * becomes a TopAppChangedEvent holding the package and class name. The event is first stored in
 * MainApp under the event class name and then posted on the bus. Once connected, the service asks
 * only for window state change events, so the content-change branch, which only logs, runs only if
 * such events still arrive.
 */
package com.valdano.everywherelauncher.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.TopAppChangedEvent;
import com.michaelflisar.lumberjack.L;

public class WindowChangeDetectingService extends AccessibilityService
{
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent)
    {
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        {
            // Missing package or class names become empty strings, so the event never carries null
            // fields.
            final String packageName = accessibilityEvent.getPackageName() != null ? accessibilityEvent.getPackageName().toString() : "";
            final String activityClass = accessibilityEvent.getClassName() != null ? accessibilityEvent.getClassName().toString() : "";
            final TopAppChangedEvent event = new TopAppChangedEvent(packageName, activityClass);

            // keep the latest event under its class name, then post it on the bus
            MainApp.storeEvent(TopAppChangedEvent.class.getName(), event);
            BusProvider.getInstance().c(event);
        }
        else if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        {
            L.b("event: %s", accessibilityEvent.toString());
        }
    }

    @Override
    public void onInterrupt()
    {

    }

    @Override
    protected void onServiceConnected()
    {
        super.onServiceConnected();

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();

        // eventTypes is a bitmask, and only the window state change bit is set here.
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        // FLAG_INCLUDE_NOT_IMPORTANT_VIEWS exists from API 16 (JELLY_BEAN) on, so older devices
        // get no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        }

        // setServiceInfo replaces the service configuration at runtime, so these values override
        // any event types declared elsewhere.
        setServiceInfo(info);
    }


}
