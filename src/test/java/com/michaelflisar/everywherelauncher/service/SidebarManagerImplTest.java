/*
 * Drives the sidebar manager taken from its provider and checks only what it leaves behind:
 * preference values, and the service-start intents that Robolectric's application records in
 * order. A fresh ServiceTestSupport per test removes stored sidebars and handles and resets the
 * pause and hide flags, and tearDown stops the service, so no test depends on another. Whether the
 * host lists the service as running is set through hostReportsRunning, and the tests expect pause,
 * resume and timed pause to be sent only while it is set.
 */
package com.michaelflisar.everywherelauncher.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISidebarManager;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SidebarManagerImpl: how callers start, stop, pause and resume the overlay service. */
@RunWith(RobolectricTestRunner.class)
public class SidebarManagerImplTest {

    /**
     * JUnit builds a new instance for each test, so this constructor's cleanup runs before every
     * test method.
     */
    private final ServiceTestSupport s = new ServiceTestSupport();
    private final ISidebarManager manager = SidebarManagerProvider.INSTANCE.getInstance();

    @After
    public void tearDown() {
        // Also runs when a test never started the service: the controller is then null, and only
        // the running report and the enabled flag are reset.
        s.stop();
    }

    private Intent nextStart() {
        // Each call removes and returns the oldest recorded start intent, or null when none is
        // queued, so consecutive calls walk through the intents in the order they were sent.
        return shadowOf(s.app).getNextStartedService();
    }

    @Test
    public void enablingStartsAndDisablingStopsTheService() {
        // The pause flag is set first so that the next assertion can show that enabling clears it.
        PrefManager.INSTANCE.getPrefs().sidebarServicePaused(true);
        manager.setSidebarEnabled(true);
        assertTrue(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        assertFalse("enabling clears an old pause", PrefManager.INSTANCE.getPrefs().sidebarServicePaused());
        Intent start = nextStart();
        assertEquals(OverlayService.class.getName(), start.getComponent().getClassName());
        // A plain start carries no action; ServiceTestSupport.nextStartedServiceAction reports
        // this case as "START".
        assertNull(start.getAction());

        // As in the pause test, the service is reported running before disabling, so the stop
        // intent is expected in the queue.
        s.hostReportsRunning(true);
        manager.setSidebarEnabled(false);
        assertFalse(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        assertEquals(OverlayService.Companion.getACTION_STOP(), nextStart().getAction());
    }

    @Test
    public void pauseResumeAndTimedPauseGoToTheRunningServiceOnly() {
        // None of these three calls is expected to queue an intent, because the host reports no
        // running service yet.
        manager.pause();
        manager.resume();
        manager.pauseForSeconds(30);
        assertNull("nothing is sent while the service does not run", nextStart());

        s.hostReportsRunning(true);
        manager.pause();
        assertEquals(OverlayService.Companion.getACTION_PAUSE(), nextStart().getAction());
        manager.resume();
        assertEquals(OverlayService.Companion.getACTION_RESUME(), nextStart().getAction());
        manager.pauseForSeconds(30);
        Intent timed = nextStart();
        assertEquals(OverlayService.Companion.getACTION_PAUSE(), timed.getAction());
        // The default of -1 tells a missing extra apart from the 30 seconds that were sent.
        assertEquals(30, timed.getIntExtra(OverlayService.Companion.getEXTRA_SECONDS(), -1));
    }

    /** the setting has no setter in the interface: it is written by its key, as the settings screen does */
    private void aboveLockscreen(boolean value) {
        // Any exception from writing by key is rethrown as AssertionError, so the test fails with
        // the cause and needs no throws clause.
        try {
            PrefManager.INSTANCE.getPrefs().setValue(s.app, com.michaelflisar.everywherelauncher.prefs.R.string.showSidebarAboveLockscreen, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void handlesShowOnlyWhenNothingHidesThem() {
        // Baseline: enabled, not allowed above the lock screen, and the pause, event and setup
        // flags already reset by the constructor, so handles show.
        PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(true);
        aboveLockscreen(false);
        assertTrue(manager.shouldShowHandles(false));

        PrefManager.INSTANCE.getPrefs().sidebarServicePaused(true);
        assertFalse("paused", manager.shouldShowHandles(false));
        // With true the pause flag is not consulted, so the same paused state gives the opposite
        // answer.
        assertTrue("pause ignored when the caller checks it itself", manager.shouldShowHandles(true));
        PrefManager.INSTANCE.getPrefs().sidebarServicePaused(false);

        PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent(true);
        assertFalse("hidden by an event", manager.shouldShowHandles(false));
        PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent(false);

        PrefManager.INSTANCE.getPrefs().handlesSetupActive(true);
        assertFalse("handle setup open", manager.shouldShowHandles(false));
        PrefManager.INSTANCE.getPrefs().handlesSetupActive(false);

        // the host's part: screen and lock state
        shadowOf((KeyguardManager) s.app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        assertFalse("locked", manager.shouldShowHandles(false));
        aboveLockscreen(true);
        // Same locked keyguard as above; only the lock-screen setting changed, and it turns the
        // answer back to true.
        assertTrue("allowed above the lock screen", manager.shouldShowHandles(false));
        shadowOf((KeyguardManager) s.app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);

        // The keyguard was unlocked again just before, so the screen-off state is the only thing
        // hiding the handles here.
        shadowOf((PowerManager) s.app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        assertFalse("screen off", manager.shouldShowHandles(false));
    }
}
