/*
 * Base for Android services that must run in the foreground. A subclass passes a notification id
 * and a factory that builds the notification from the subclass instance. onCreate validates the
 * id, promotes the service to the foreground and then calls onInit. onStartCommand promotes again
 * if needed and hands the intent to onHandleCommand. stopOverlay and onDestroy share the stopping
 * flag: once it is set, further stop requests and start commands are ignored. The lifecycle
 * overrides are final, so subclasses hook in only through the abstract callbacks.
 */
package com.michaelflisar.everywherelauncher.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools

/**
 * Base Class for every Overlay Service - must be a foreground service
 */
abstract class BaseOverlayService<T : BaseOverlayService<T>>(
        private val foregroundNotificationId: Int,
        private val notificationCreator: (T) -> Notification
) : Service() {

    /**
     * Gates every debug log call in this class through isEnabled().
     */
    companion object {
        private val enabled = true
        fun isEnabled() = enabled
    }

    // ------------
    // member
    // ------------

    private var stopping: Boolean = false
    /**
     * Lazy, so the system service is looked up only on first use, after the service context is
     * attached.
     */
    private val notificationManager: NotificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    // ------------
    // init
    // ------------

    abstract fun onInit()

    // ------------
    // getters
    // ------------

    private fun isForeground() = Tools.w(this, javaClass)

    // ------------
    // public functions
    // ------------

    protected fun stopOverlay() {
        L.logIf { isEnabled() }?.d { "stopService | isStopping: $stopping" }

        // Makes stopOverlay idempotent; without the guard, onStopping would run again on a service
        // that is already shutting down.
        if (stopping) {
            L.logIf { isEnabled() }?.d { "IGNORED stopService" }
            return
        }

        // onStopping runs before the flag is set and the notification is removed, so the subclass
        // still sees a running foreground service.
        onStopping()
        stopping = true
        moveToBackground("stopService", true)
        stopSelf()

        L.logIf { isEnabled() }?.d { "stopService finished" }
    }

    /**
     * When already in the foreground, this only re-posts the notification under the same id,
     * replacing the one shown.
     */
    protected fun updateNotification(caller: String) {
        moveToForeground("updateNotification [${caller}]")
    }

    // ------------
    // lifecycle
    // ------------

    final override fun onCreate() {
        L.logIf { isEnabled() }?.d { "onCreate" }

        super.onCreate()
        // Rejects zero and negative ids before startForeground is reached, since startForeground
        // needs a non-zero id.
        if (foregroundNotificationId <= 0)
            throw RuntimeException("foregroundNotificationId must be > 0!")
        // Promotion happens before onInit, so subclass setup runs with the notification already
        // shown.
        moveToForeground("onCreate")
        onInit()
    }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val isForeground = isForeground()
        L.logIf { isEnabled() }?.d { "onStartCommand: isForeground: $isForeground | action: ${intent?.action} | isStopping: $stopping" }

        // After stopping, commands are dropped, yet START_STICKY is still returned.
        if (stopping) {
            // ignored
            return START_STICKY
        }
        // Moves the service to foreground, making the service less likely to be destroyed when memory resources are low.
        if (!isForeground) {
            moveToForeground("onStartCommand")
        }
        // let's handle it
        onHandleCommand(intent, flags, startId)
        return START_STICKY
    }

    abstract fun onHandleCommand(intent: Intent?, flags: Int, startId: Int)

    private fun moveToForeground(caller: String): Boolean {
        L.logIf { isEnabled() }?.d { "BEFORE moveToForeground (called by $caller)" }

        val isAlreadyForeground = isForeground()
        // The unchecked cast holds only if the subclass declares itself as T.
        val notification = notificationCreator(this as T)
        // From onCreate, the first call goes through startForeground and returns true; a later
        // call from updateNotification uses notify with the same id and returns false.
        val movedToForegroundFirstTime = if (!isAlreadyForeground) {
            setIsInForeground()
            startForeground(foregroundNotificationId, notification)
            true
        } else {
            notificationManager.notify(foregroundNotificationId, notification)
            false
        }

        L.logIf { isEnabled() }?.d { "AFTER moveToForeground (called by $caller) - moved to foreground: $movedToForegroundFirstTime" }
        return movedToForegroundFirstTime
    }

    /**
     * Both callers pass true, so the foreground notification is removed along with the foreground
     * state.
     */
    private fun moveToBackground(caller: String, removeNotification: Boolean = false) {
        L.logIf { isEnabled() }?.d { "BEFORE moveToBackground (called by $caller)" }

        var res = false
        val isInForeground = isForeground()
        if (isInForeground) {
            setIsInForeground(false)
            // stop foreground service
            super.stopForeground(removeNotification)
            res = true
        }

        L.logIf { isEnabled() }?.d { "AFTER moveToBackground (called by $caller) - moved to background: $res" }
    }

    private fun setIsInForeground(inForeground: Boolean = true) {
    }

    /**
     * stopping is set only after leaving the foreground, and onCleanup runs before
     * super.onDestroy.
     */
    final override fun onDestroy() {
        val isForeground = isForeground()
        L.logIf { isEnabled() }?.d { "onDestroy | isForeground: $isForeground | isStopping: $stopping" }

        moveToBackground("onDestroy", true)
        stopping = true
        onCleanup()
        super.onDestroy()
    }

    abstract fun onCleanup()

    abstract fun onStopping()

    // ------------
    // binding - our service can not be bound!
    // ------------

    final override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
