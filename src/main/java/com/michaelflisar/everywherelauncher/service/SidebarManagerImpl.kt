/*
 * Forwards sidebar control requests to OverlayService, either by sending its pending intents or by
 * calling its static start, stop, pause and resume helpers. The enabled and paused preferences in
 * PrefManager are the shared state. setSidebarEnabled writes the enabled flag, then
 * refreshSidebarState either starts or stops the service, and only after that is
 * SidebarEnabledEvent posted on RxBus. shouldShowHandles combines preferences, screen state and
 * the last stored top app into one visibility answer. Some close and visibility requests go out as
 * events on the event manager instead of straight to the service.
 */
package com.michaelflisar.everywherelauncher.service

import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.Fragment
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISidebarManager
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarEnabledEvent
import com.michaelflisar.everywherelauncher.service.utils.RunningAppsUtil
import com.michaelflisar.everywherelauncher.service.utils.ScreenUtil
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.events.CheckHandlesVisibilityEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.TopAppChangedEvent
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBus

/**
 * Single entry point for the overlay service. isServiceRunning means OverlayService is running, not
 * that the enabled preference is set, so most calls here do nothing while the service is stopped.
 */
object SidebarManagerImpl : ISidebarManager {

    /**
     * Sends the update-views pending intent with an empty fill-in Intent; a SecurityException or a
     * cancelled intent is only logged at debug level.
     */
    override fun open() {
        if (isServiceRunning) {
            val intent = Intent()
            try {
                OverlayService.createUpdateViewsPendingIntent(AppProvider.app.getContext())
                        .send(AppProvider.app.getContext(), 0, intent)
            } catch (e1: SecurityException) {
                L.d(e1)
            } catch (e1: PendingIntent.CanceledException) {
                L.d(e1)
            }
        }
    }

    /**
     * While the service runs, a paused preference leads to destroy, which sends the stop action;
     * otherwise initialize calls startService again.
     */
    override fun close() {
        val intent = Intent()
        if (isServiceRunning) {
            if (PrefManager.prefs.sidebarServicePaused()) {
                destroy()
            } else {
                initialize()
            }
        }
    }

    /**
     * Returns false without changing anything if the sidebar is already enabled. Without overlay
     * permission, the result of requestOverlay is returned and the sidebar is enabled only when
     * that result is true. With permission already granted, it enables and returns true.
     */
    override fun enableSidebar(fragment: Fragment) : Boolean {
        return if (PrefManager.prefs.sidebarServiceEnabled())
            false
        else if (!Permission.DrawOverlay.isGranted()) {
            val result = Permission.DrawOverlay.requestOverlay(fragment.requireActivity(), fragment, true)
            if (result) setSidebarEnabled(true)
            result
        } else {
            setSidebarEnabled(true)
            true
        }
    }

    override fun pauseForSeconds(seconds: Int) {
        if (isServiceRunning) {
            OverlayService.sendPauseActionWithSeconds(AppProvider.app.getContext(), false, seconds)
        }
    }

    /**
     * The preference must be written first, because refreshSidebarState reads it to choose between
     * starting and stopping the service.
     */
    override fun setSidebarEnabled(enabled: Boolean) {
        PrefManager.prefs.sidebarServiceEnabled(enabled)
        refreshSidebarState()
        RxBus.a().a(SidebarEnabledEvent)
    }

    override fun pause() {
        if (isServiceRunning) {
            OverlayService.sendPauseAction(AppProvider.app.getContext(), false)
        }
    }

    override fun resume() {
        if (isServiceRunning) {
            OverlayService.sendResumeAction(AppProvider.app.getContext(), false)
        }
    }

    /**
     * Asked of OverlayService on every read and never cached, so each guard below sees the current
     * state.
     */
    override val isServiceRunning: Boolean
        get() = OverlayService.isServiceRunning()

    // ------------------------
    // service functions
    // -----------------------

    override fun reset() {
        // Sends the resume intent and then the update-views intent. Each send has its own try
        // block, so a cancelled resume intent still lets the views update. Only CanceledException
        // is caught here.
        if (isServiceRunning) {
            val intent = Intent()
            try {
                OverlayService.createResumePendingIntent(AppProvider.app.getContext())
                        .send(AppProvider.app.getContext(), 0, intent)
            } catch (e1: PendingIntent.CanceledException) {
                L.d(e1)
            }

            try {
                OverlayService.createUpdateViewsPendingIntent(AppProvider.app.getContext())
                        .send(AppProvider.app.getContext(), 0, intent)
            } catch (e1: PendingIntent.CanceledException) {
                L.d(e1)
            }
        }
    }

    /**
     * A delayed request only posts a visibility check and leaves the decision to that event's
     * handlers. Otherwise it starts the service if it is not running. Both branches return true.
     */
    override fun shouldOpen(delayed: Boolean) : Boolean {
        if (delayed) {
            EventManagerProvider.eventManager.post(CheckHandlesVisibilityEvent())
        } else {
            if (!isServiceRunning)
                OverlayService.startService(AppProvider.app.getContext(), false)
        }
        return true
    }

    /**
     * Calls startService only when the service is already running, so this never starts a stopped
     * service; shouldOpen(false) is the path that does.
     */
    override fun initialize() {
        if (isServiceRunning) {
            OverlayService.startService(AppProvider.app.getContext(), false)
        }
    }

    override fun destroy() {
        if (isServiceRunning) {
            OverlayService.sendStopAction(AppProvider.app.getContext(), false)
        }
    }

    /**
     * Checks run in a fixed order, and the first match logs its reason and returns false. The
     * paused preference blocks handles only when checkPauseSetting is false. Example: enabled, not
     * shown above the lockscreen, screen on but locked gives false with "SCREEN LOCKED".
     */
    override fun shouldShowHandles(checkPauseSetting: Boolean): Boolean {
        return if (!checkPauseSetting && PrefManager.prefs.sidebarServicePaused()) {
            L.d { "shouldShow - SERVICE PAUSED" }
            false
        } else if (PrefManager.prefs.handlesHiddenByEvent()) {
            L.d { "shouldShow - HIDDEN BY EVENT" }
            false
        } else if (PrefManager.prefs.handlesSetupActive()) {
            L.d { "shouldShow - HIDDEN BY HANDLE SETUP" }
            false
        } else if (!ScreenUtil.isScreenOn) {
            L.d { "shouldShow - SCREEN OFF" }
            false
        } else if (PrefManager.prefs.sidebarServiceEnabled() && !PrefManager.prefs.showSidebarAboveLockscreen() && ScreenUtil.isLocked) {
            L.d { "shouldShow - SCREEN LOCKED" }
            false
        } else if (isTopAppBlacklisted(null)) {
            L.d { "shouldShow - BLACKLISTED" }
            false
        } else {
            true
        }
    }

    /**
     * Uses the given event, or else the TopAppChangedEvent stored as a setting under its class
     * name. With neither, the app counts as not blacklisted. shouldShowHandles always passes null,
     * so it reads the stored event.
     */
    private fun isTopAppBlacklisted(previous: TopAppChangedEvent?) : Boolean {
        val event = previous ?: AppProvider.app.getSetting<TopAppChangedEvent?>(TopAppChangedEvent::class.java.name)
        if (event == null)
            return false
        val blacklisted = RunningAppsUtil.isBlacklisted(event.packageName, event.activityName)
        L.d { "checkBlackList: $blacklisted | ${event.packageName} | ${event.activityName}"}
        return blacklisted
    }

    /**
     * When respecting settings, it posts a close event and a visibility check and returns true,
     * whether or not the service runs. Otherwise it returns true only if a stop action was sent to
     * a running service.
     */
    override fun tryClose(respectPauseAndHiddenSettings: Boolean): Boolean {
        if (respectPauseAndHiddenSettings) {
            EventManagerProvider.eventManager.post(SidebarCloseEvent(null, false, false))
            EventManagerProvider.eventManager.post(CheckHandlesVisibilityEvent())
            return true
        } else {
            return if (isServiceRunning) {
                OverlayService.sendStopAction(AppProvider.app.getContext(), false)
                true
            }
            else
                false
        }
    }

    /**
     * Example: enabled and paused gives paused cleared, then shouldOpen(false) starts the service
     * if it is stopped. Disabled gives tryClose(false), which stops a running service.
     */
    fun refreshSidebarState() {

        // reset settings if sidebar has been enabled and it was paused before
        if (PrefManager.prefs.sidebarServiceEnabled())
            PrefManager.prefs.sidebarServicePaused(false)

        if (!PrefManager.prefs.sidebarServiceEnabled())
            tryClose(false)
        else
            shouldOpen(false)
    }
}
