/*
 * Controls the sidebar overlay by combining the running state of OverlayService, flags from
 * PrefManager, and events sent through BusManager and RxBus. Most calls first check isRunning and
 * do nothing while the service is down, so callers can invoke them without knowing its state.
 * Enabling goes from enableSidebar to setSidebarEnabled, which stores the preference, calls
 * updateServiceState to start or stop the service, and then hands SidebarEnabledEvent to RxBus.
 * shouldShow combines the pause, event, handle setup, screen, lock screen and blacklist checks
 * into one answer. isBlacklisted falls back to the sticky TopAppChangedEvent when no event is
 * passed.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.Fragment
import com.valdano.everywherelauncher.app.CoreApp
import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.bus.BusManager
import com.valdano.everywherelauncher.services.OverlayService
import com.valdano.everywherelauncher.utils.RunningAppsUtil
import com.valdano.everywherelauncher.utils.ScreenUtil
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISidebarManager
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarEnabledEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.CheckHandlesVisibilityEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.TopAppChangedEvent
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBus
import timber.log.Timber

/*
 * Contains all logic to interact with the sidebar -> shows / hides / updates etc
 * -> when a GUI component needs to get updated => just call this listener and don't need to care about
 *    if the sidebar is running, is visible ...
 */
object SidebarManagerImpl : ISidebarManager {
    override fun isRunning(): Boolean {
        return OverlayService.isRunning(AppProvider.get().context)
    }

    override fun stopOverlays() {
        if (isRunning()) {
            // When the service is running, it is stopped and then started again in that order, so
            // it ends up running. When it is not running, nothing happens.
            OverlayService.stop(AppProvider.get().context, false)
            OverlayService.start(AppProvider.get().context, false)
        }
    }

    override fun sendOverlayIntent() {
        if (!isRunning())
            return
        val intent = Intent()
        try {
            // The PendingIntent from OverlayService is sent with an empty fill-in Intent and code
            // 0. A cancelled intent or a SecurityException is caught, so the caller never sees it.
            // Timber.b is called only when L.a() is true and at least one tree is planted.
            OverlayService.getUpdateViewsIntent(AppProvider.get().context).send(AppProvider.get().context, 0, intent)
        } catch (e: PendingIntent.CanceledException) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.b(e)
        } catch (e: SecurityException) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.b(e)
        }

    }

    override fun sendHandlesIntents() {
        if (!isRunning())
            return
        val intent = Intent()
        try {
            // Pause is sent before resume, and each send has its own try, so a cancelled pause
            // intent still lets the resume intent go out.
            OverlayService.getPauseIntent(AppProvider.get()
                    .context).send(AppProvider.get().context, 0, intent)
        } catch (e: PendingIntent.CanceledException) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.b(e)
        }

        try {
            OverlayService.getResumeIntent(AppProvider.get()
                    .context).send(AppProvider.get().context, 0, intent)
        } catch (e: PendingIntent.CanceledException) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.b(e)
        }

    }

    override fun hideHandles() {
        if (isRunning()) {
            OverlayService.pause(AppProvider.get().context, false)
        }

    }

    override fun hideSidebarOverlay() {
        if (this.isRunning()) {
            OverlayService.resume(AppProvider.get().context, false)
        }
    }

    override fun closeSidebar(force: Boolean): Boolean {
        // force skips the running check. It sends a SidebarCloseEvent (null, false, false) and
        // then a CheckHandlesVisibilityEvent, and returns true even when the service is down.
        // Without force, the service is stopped only if it runs, and false means nothing was done.
        if (force) {
            BusManager.send(SidebarCloseEvent(null, false, false))
            BusManager.send(CheckHandlesVisibilityEvent())
            return true
        } else if (isRunning()) {
            OverlayService.stop(MainApp.get(), false)
            return true
        }
        return false
    }

    override fun showSidebar(handlesOnly: Boolean): Boolean {
        // Always returns true. With handlesOnly, only a CheckHandlesVisibilityEvent is sent.
        // Otherwise the service is started if it is down, and a running service gets no call.
        if (handlesOnly) {
            val event = CheckHandlesVisibilityEvent()
            BusManager.send(event)
        } else if (!isRunning()) {
            OverlayService.start(MainApp.get(), false)
        }
        return true
    }

    override fun enableSidebar(fragment: Fragment): Boolean {
        // Returns false when the preference already says enabled, so callers can tell that nothing
        // changed. With the overlay permission granted, it enables at once. Otherwise it requests
        // DrawOverlay through the fragment's activity and enables only when the request returns
        // true.
        if (PrefManager.get().sidebarServiceEnabled()) {
            return false
        } else if (Permission.DrawOverlay.isGranted()) {
            setSidebarEnabled(true)
            return true
        } else {
            val success = Permission.DrawOverlay.request(fragment.requireActivity(), fragment, true)
            if (success) {
                setSidebarEnabled(true)
            }
            return success
        }
    }

    override fun setSidebarEnabled(enabled: Boolean) {
        // The preference is written before updateServiceState runs, because that method reads it
        // back to choose between closeSidebar(false) and showSidebar(false).
        PrefManager.get().sidebarServiceEnabled(enabled)
        updateServiceState()
        val event = SidebarEnabledEvent
        RxBus.b().a(event)
    }

    override fun updateServiceState() {
        // An enabled service is always unpaused here, while a disabled one keeps its paused flag.
        // Example: enabled=true and paused=true becomes paused=false, and then showSidebar(false)
        // starts the service if it is down.
        if (PrefManager.get().sidebarServiceEnabled()) {
            PrefManager.get().sidebarServicePaused(false)
        }
        if (!PrefManager.get().sidebarServiceEnabled()) {
            this.closeSidebar(false)
        } else {
            this.showSidebar(false)
        }
    }

    override fun shouldShow(ignorePauseEvent: Boolean): Boolean {
        // Checks run in order and the first match returns false: paused (unless ignorePauseEvent),
        // hidden by event, handle setup active, screen not interactive, keyguard locked while
        // showing above the lock screen is off, blacklisted top app. The event and handle setup
        // checks apply only once SetupImpl.isSetupDone() is true. Example: paused=true with
        // ignorePauseEvent=true skips the first check and moves on.
        if (!ignorePauseEvent && PrefManager.get().sidebarServicePaused()) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("shouldShow - SERVICE PAUSED")
            return false
        } else if (SetupImpl.isSetupDone() && PrefManager.get().handlesHiddenByEvent()) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("shouldShow - HIDDEN BY EVENT")
            return false
        } else if (SetupImpl.isSetupDone() && PrefManager.get().handlesSetupActive()) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("shouldShow - HIDDEN BY HANDLE SETUP")
            return false
        } else if (!ScreenUtil.isScreenInteractive()) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("shouldShow - SCREEN OFF")
            return false
        } else if (!PrefManager.get().showSidebarAboveLockscreen() && ScreenUtil.isKeyguardLocked()) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("shouldShow - SCREEN LOCKED")
            return false
        } else if (isBlacklisted(null)) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("shouldShow - BLACKLISTED")
            return false
        }
        return true
    }

    fun isBlacklisted(event: TopAppChangedEvent?): Boolean {
        // The parameter is shadowed by a var so that a null argument can be replaced by the sticky
        // event.
        @Suppress("NAME_SHADOWING") var event = event

        if (event == null) {
            event = CoreApp.getStickyEvent(TopAppChangedEvent::class.java.name) as TopAppChangedEvent?
        }

        // With neither a passed nor a sticky TopAppChangedEvent, nothing counts as blacklisted.
        if (event == null) {
            return false
        }

        // The result depends on both the package name and the class name carried by the event.
        val result = RunningAppsUtil.isAppBlacklisted(event.packageName, event.className)
        if (L.a() && Timber.treeCount() > 0)
            Timber.a("checkBlackList: $result | ${event.packageName} | ${event.className}")
        return result
    }
}
