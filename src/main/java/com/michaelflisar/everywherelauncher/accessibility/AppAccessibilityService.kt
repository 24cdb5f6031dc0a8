/*
 * Links the system accessibility framework to the app's accessibility manager. On connect the
 * service narrows itself to window-state and windows-changed events, stores itself in the
 * companion's instance and posts ServiceStarted. Each event it handles becomes an Event passed
 * through post to AccessibilityManagerProvider's manager, and keyboard visibility is reported only
 * when it changes. sendAction reaches the connected service through instance and wraps the global
 * action in EventStarted and EventFinished events, while onDestroy clears instance before posting
 * ServiceDestroyed.
 */
package com.michaelflisar.everywherelauncher.accessibility

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityWindowInfo
import com.michaelflisar.everywherelauncher.core.interfaces.accessibility.IAccessibilityEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.AccessibilityEventType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AccessibilityManagerProvider

/**
 * The app's accessibility service (the job of the older WindowChangeDetectingService, joined here):
 * reports foreground app changes and keyboard visibility to the accessibility manager and performs
 * the global actions (back, home, recents, ...) the manager sends.
 */
class AppAccessibilityService : AccessibilityService() {

    /**
     * Package and class name stay empty, and actionCode stays null, except for the events that
     * fill them.
     */
    class Event(
        override val eventType: AccessibilityEventType?,
        override val packageName: String = "",
        override val className: String = "",
        override val actionCode: Int? = null
    ) : IAccessibilityEvent

    /**
     * Starts false, so windows changes while no keyboard is up post nothing.
     */
    private var keyboardShown = false

    override fun onServiceConnected() {
        super.onServiceConnected()

        val info = AccessibilityServiceInfo()
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOWS_CHANGED
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC
        info.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without this flag the windows list read below stays empty.
            info.flags = info.flags or AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS
        }
        // Assigning serviceInfo replaces the configuration the service was connected with.
        serviceInfo = info

        // Set before ServiceStarted is posted, so listeners reacting to it already see isConnected
        // as true and can call sendAction.
        instance = this
        post(Event(AccessibilityEventType.ServiceStarted))
    }

    override fun onAccessibilityEvent(accessibilityEvent: AccessibilityEvent) {
        when (accessibilityEvent.eventType) {
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                // Package and class name may be null on an event; both fall back to an empty string
                val packageName = accessibilityEvent.packageName?.toString() ?: ""
                val activityClass = accessibilityEvent.className?.toString() ?: ""
                post(Event(AccessibilityEventType.ForegroundAppChanged, packageName, activityClass))
            }
            AccessibilityEvent.TYPE_WINDOWS_CHANGED -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val shown = windows.any { it.type == AccessibilityWindowInfo.TYPE_INPUT_METHOD }
                    // Example: keyboardShown is false and an input method window appears, so shown
                    // is true and KeyboardShown is posted once; later changes with the keyboard
                    // still up post nothing.
                    if (shown != keyboardShown) {
                        keyboardShown = shown
                        post(Event(if (shown) AccessibilityEventType.KeyboardShown else AccessibilityEventType.KeyboardHidden))
                    }
                }
            }
        }
    }

    override fun onInterrupt() {

    }

    override fun onDestroy() {
        // Clears only its own reference, so a newer instance stored by a later connect is kept.
        if (instance === this) {
            instance = null
        }
        post(Event(AccessibilityEventType.ServiceDestroyed))
        super.onDestroy()
    }

    private fun runAction(actionCode: Int): Boolean {
        post(Event(AccessibilityEventType.EventStarted, actionCode = actionCode))
        // EventFinished is posted whether or not the system accepted the action.
        val done = performGlobalAction(actionCode)
        post(Event(AccessibilityEventType.EventFinished, actionCode = actionCode))
        return done
    }

    companion object {

        private var instance: AppAccessibilityService? = null

        @JvmStatic
        fun isConnected() = instance != null

        /**
         * Performs the global action with the given code (AccessibilityService.GLOBAL_ACTION_*);
         * false if the service is not connected or the system refused the action.
         */
        @JvmStatic
        fun sendAction(context: Context, actionCode: Int): Boolean {
            // Without a connected service nothing is posted and false is returned.
            return instance?.runAction(actionCode) ?: false
        }

        private fun post(event: IAccessibilityEvent) {
            AccessibilityManagerProvider.accessibilityManager.onAccessibilityEvent(event)
        }
    }
}
