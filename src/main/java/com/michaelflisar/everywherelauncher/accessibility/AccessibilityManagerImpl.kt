/*
 * Routes accessibility traffic between the launcher and its accessibility service through one
 * object that implements IAccessibilityManager. Outgoing actions take one of two paths.
 * Manager.handleAction runs an action's primary runnable and sends the action's code to
 * AppAccessibilityService. sendAction forwards the action's name to OverlayService while the
 * service is connected. Incoming events reach onAccessibilityEvent, which posts each one to the
 * bus unchanged and then, by type, updates the top-app cache and recent apps, toggles the
 * hidden-handles preference, or runs the secondary runnable of the action whose actionCode
 * matches.
 */
package com.michaelflisar.everywherelauncher.accessibility

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.valdano.everywherelauncher.bus.BusManager
import com.michaelflisar.everywherelauncher.accessibility.core.AccessibilityAction
import com.michaelflisar.everywherelauncher.core.interfaces.accessibility.IAccessibilityEvent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAccessibilityAction
import com.michaelflisar.everywherelauncher.core.interfaces.enums.AccessibilityEventType
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RuntimeCacheProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IAccessibilityManager
import com.michaelflisar.everywherelauncher.db.providers.FeedbackProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.interfaces.events.PausedByEventStateChangedEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.UpdateOverlayFocusableEvent
import com.michaelflisar.everywherelauncher.service.utils.RunningAppsUtil
import com.michaelflisar.everywherelauncher.ui.OLD.events.TopAppChangedEvent
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.SearchUtil
import com.michaelflisar.swissarmy.utils.Tools

import timber.log.Timber

object AccessibilityManagerImpl : IAccessibilityManager {

    /**
     * Both flags are constant false, so isServiceRunning and isEnabled always report false no
     * matter what the service is doing.
     */
    private val runningByDefault = false
    private val enabledByDefault = false

    /**
     * Holds no state of its own, so the fresh instance the manager getter builds on each access
     * behaves the same as any other.
     */
    class Manager: IAccessibilityManager.IManager {

        override fun initialize(context: Context) {

        }

        /**
         * A null package returns false without calling RunningAppsUtil, and the check passes an
         * empty string as its second argument.
         */
        override fun isBlockedPackage(packageName: String?): Boolean {
            return packageName != null && RunningAppsUtil.isBlacklisted(packageName, "")
        }

        override fun setEnabled(context: Context, value: Boolean) {

        }

        /**
         * Looks up the action by name, not by code. For a match, the primary runnable runs before
         * the code is sent, and the secondary runnable runs later when the matching EventFinished
         * arrives. An unknown name returns false and runs nothing.
         */
        override fun handleAction(action: String) : Boolean {
            val exAction = SearchUtil.c(AccessibilityAction.getAll()) { p -> p.name == action }
            if (exAction != null) {
                exAction.runPrimaryRunnable()
                // Sends the application context from AppProvider rather than a caller's context,
                // so this works from callers that hold no context.
                AppAccessibilityService.sendAction(AppProvider.app.getContext(), exAction.actionCode)
                return true
            }
            return false
        }

        override fun setRunning(context: Context, value: Boolean) {

        }

    }

    override fun restartService() {

    }

    override fun isEnabled(): Boolean = enabledByDefault
    override fun openSettings(activity: FragmentActivity) {}
    override fun isServiceRunning() = runningByDefault
    override fun init(context: Context) {

        // FLAG_ACTIVITY_NEW_TASK is required by Android when an activity is started from a context
        // that is not an Activity.
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppUtilProvider.appUtil.startActivity(intent)
    }

    override fun setServiceEnabled(value: Boolean) {
        // Does not touch the service directly. It only posts an event carrying the new value for
        // whoever listens for overlay focusability.
        EventManagerProvider.eventManager.post(UpdateOverlayFocusableEvent(value))
    }

    override val backActionDelay: Int
        get() = DebugManager.getIntSetting("backActionDelay")
    override val manager: IAccessibilityManager.IManager?
        get() = Manager()

    override fun isConnected(): Boolean = AppAccessibilityService.isConnected()

    // Returns true if the action was dispatched to the service or feedback was shown instead
    fun sendAction(context: Context, action: IAccessibilityAction, showFeedback: Boolean) : Boolean {
        // A connected service returns true even when OverlayService is not running and nothing is
        // sent, so true does not guarantee the action was carried out.
        if (isConnected()) {
            if (OverlayService.isServiceRunning()) {
                val runnable = Runnable { OverlayService.sendAction(context, false, action.name) }
                // Actions that are not AccessibilityAction instances have no delay and run at
                // once. A delay of 0 runs synchronously on the calling thread, and any other value
                // is handed to Tools.A together with the runnable.
                val delay = (action as? AccessibilityAction)?.delay ?: 0
                if (delay == 0) {
                    runnable.run()
                } else {
                    Tools.A(runnable, delay)
                }
            }
            return true
        } else {
            if (showFeedback) {
                showActionFeedback(-1, action)
                return true
            } else {
                return false
            }
        }
    }

    /**
     * The runnable, when non-null, always runs first, before the connection is checked, and it
     * runs even if the result is false.
     */
    fun runThenSendAction(context: Context, action: IAccessibilityAction, showFeedback: Boolean, runnable: Runnable?) : Boolean {
        runnable?.run()
        return sendAction(context, action, showFeedback)
    }

    fun showActionFeedback(code: Int, action: IAccessibilityAction) {
        // the dialog "enable the accessibility service for this action"
        FeedbackProvider.instance.showEnableAccessibilityDialog()
    }

    override fun onAccessibilityEvent(event: IAccessibilityEvent) {
        // The raw event is posted before any type-specific handling, so bus listeners see every
        // event, including unhandled types.
        BusManager.postEvent(event)

        val logger = L.b.c { DebugManagerProvider.debugManager.isLogAccessibilityService() }
        // Logging needs three things: the value from L.b.c built around the debug-setting lambda
        // must be non-null, its b() must be true, and at least one Timber tree must be planted.
        // The later log blocks repeat the same test.
        if (logger != null && logger.b() && Timber.treeCount() > 0) {
            Timber.d("Extension Answer invoked (type = " + event.eventType + " | accessibilityAction = " + event.actionCode + " | packageName= " + event.packageName + " | activityName = " + event.className + ")")
        }
        val eventType = event.eventType

        when (eventType) {
            AccessibilityEventType.ForegroundAppChanged -> {
                val e = TopAppChangedEvent(event.packageName, event.className)
                // Cached under the event class's name so that later readers can fetch the latest
                // top app without waiting for the next bus post. The cache is written before the
                // post.
                RuntimeCacheProvider.instance.putCache(TopAppChangedEvent::class.java.name, e)
                BusManager.postEvent(e)
                // The class name may be null and is passed on as it is, but a null package skips
                // the recent-app update entirely.
                if (event.packageName != null) {
                    RxDBUpdateManagerProvider.get().updateRecentApp(event.packageName!!, event.className)
                }
            }
            AccessibilityEventType.KeyboardShown -> {
                // The preference is written before the state-change event is posted, so listeners
                // that react to the event read the new value.
                PrefManager.getPreferenceManager().handlesHiddenByEvent(true)
                BusManager.postEvent(PausedByEventStateChangedEvent())
            }
            AccessibilityEventType.KeyboardHidden -> {
                PrefManager.getPreferenceManager().handlesHiddenByEvent(false)
                BusManager.postEvent(PausedByEventStateChangedEvent())
            }
            AccessibilityEventType.EventStarted -> {
                // Matched by actionCode, unlike handleAction, which matches by name. A match is
                // only logged here and triggers no work.
                val exAction = SearchUtil.c<AccessibilityAction>(AccessibilityAction.getAll()) { p -> p.actionCode == event.actionCode }
                if (exAction != null) {
                    val actionLogger = L.b.c { DebugManagerProvider.debugManager.isLogAccessibilityService() }
                    if (actionLogger != null && actionLogger.b() && Timber.treeCount() > 0) {
                        Timber.d("Accessibility Answer exAction (" + exAction.name + ") started")
                    }
                }
            }

            AccessibilityEventType.EventFinished -> {
                // The event's actionCode is matched against the action's actionCode; for started
                // and finished events it carries the code that handleAction sent.
                val item = SearchUtil.c<AccessibilityAction>(AccessibilityAction.getAll()) { p -> p.actionCode == event.actionCode }
                if (item != null) {
                    val actionLogger = L.b.c { DebugManagerProvider.debugManager.isLogAccessibilityService() }
                    if (actionLogger != null && actionLogger.b() && Timber.treeCount() > 0) {
                        Timber.d("Accessibility Answer exAction (" + item.name + ") finished")
                    }
                    // Completes the pair begun in handleAction: the primary runnable ran before
                    // sending, and this one runs once the service reports the action finished.
                    // Events with codes that match no known action are ignored.
                    item.runSecondaryRunnable()
                }
            }

            // Service start and destroy events cause only logging here. Connection state is read
            // from AppAccessibilityService in isConnected.
            AccessibilityEventType.ServiceStarted -> {
                val serviceLogger = L.b.c { DebugManagerProvider.debugManager.isLogAccessibilityService() }
                if (serviceLogger != null && serviceLogger.b() && Timber.treeCount() > 0) {
                    Timber.d("AccessibilityService started")
                }
            }
            AccessibilityEventType.ServiceDestroyed -> {
                val serviceLogger = L.b.c { DebugManagerProvider.debugManager.isLogAccessibilityService() }
                if (serviceLogger != null && serviceLogger.b() && Timber.treeCount() > 0) {
                    Timber.d("AccessibilityService destroyed")
                }
            }
            else -> if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("Unhandled accessibility event!")
            }
        }
    }

    override fun attachActivity(activity: FragmentActivity?) {

    }

    override fun detachActivity(activity: FragmentActivity?) {

    }
}
