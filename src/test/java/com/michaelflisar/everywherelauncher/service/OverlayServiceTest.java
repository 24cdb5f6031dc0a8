/*
 * Robolectric tests of OverlayService, driven through a ServiceTestSupport helper. Each test
 * stores handles or sidebars in the database, starts the service and sends it action intents. It
 * then checks the handle windows, the foreground notification, the preferences and the service
 * intents that were started. tearDown stops the service after every test. Two tests also check the
 * handle label layout and the text sizing in paint mode under native graphics.
 */
package com.michaelflisar.everywherelauncher.service;

import android.app.Notification;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.mvi.handle.MviHandleView;
import com.michaelflisar.everywherelauncher.service.utils.TextSizeCalculator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foreground overlay service: its handle windows, notification and actions. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own helper.
     */
    private final ServiceTestSupport s = new ServiceTestSupport();

    @After
    public void tearDown() {
        // Runs after every test, including failed ones; stopActionStopsServiceAndRemovesItsWindows
        // also calls stop itself before this runs.
        s.stop();
    }

    @Test
    public void startAddsHandleViewToWindowManager() {
        // true stores an enabled handle; handleWindowsFollowTheDatabase shows that a false one
        // stays GONE.
        IDBHandle handle = s.addHandle(true);
        s.startService();
        MviHandleView view = s.handleView(handle.getId());
        assertNotNull("handle window added", view);
        assertEquals(View.VISIBLE, view.getVisibility());
        // A positive width and height show the window was laid out, not only added.
        assertTrue("handle window has a size", view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void notificationAndPauseResumeActions() {
        IDBHandle handle = s.addHandle(true);
        s.startService();
        ShadowService shadow = shadowOf(s.service);
        // The service runs in the foreground with notification id 1, the id s.notification(1)
        // reads back.
        assertEquals(1, shadow.getLastForegroundNotificationId());
        assertNotification(s.notification(1), R.string.service_notification_text_running, R.string.pause);

        // Pausing must set the paused preference, hide the handle and change the notification to
        // the paused text with a resume action.
        s.command(OverlayService.Companion.getACTION_PAUSE());
        assertTrue(PrefManager.INSTANCE.getPrefs().sidebarServicePaused());
        // The handle is expected to be GONE, not INVISIBLE.
        assertEquals("paused: handle hidden", View.GONE, s.handleView(handle.getId()).getVisibility());
        assertNotification(s.notification(1), R.string.service_notification_text_paused, R.string.resume);

        s.command(OverlayService.Companion.getACTION_RESUME());
        assertFalse(PrefManager.INSTANCE.getPrefs().sidebarServicePaused());
        assertEquals("resumed: handle shown", View.VISIBLE, s.handleView(handle.getId()).getVisibility());
        assertNotification(s.notification(1), R.string.service_notification_text_running, R.string.pause);
    }

    @Test
    public void handleFadedOutBySidebarIsFullyVisibleAfterPauseCloseResume() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        s.startService();
        // A 250 px swipe to the right on the handle matches the sidebar's SwipeRight trigger and
        // opens it; idle(30) lets the opening finish.
        ServiceTestSupport.swipe(s.handleView(handle.getId()), 250, 0);
        ServiceTestSupport.idle(30);
        assertEquals("the open sidebar fades the handle out", View.GONE, s.handleView(handle.getId()).getVisibility());

        // Order under test: pause while the sidebar is open, close it with back while paused, then
        // resume.
        s.command(OverlayService.Companion.getACTION_PAUSE());
        SidebarTest.back(SidebarTest.sidebarWindow(s, sidebar.getId()));
        s.command(OverlayService.Companion.getACTION_RESUME());
        assertEquals("resumed: handle shown", View.VISIBLE, s.handleView(handle.getId()).getVisibility());
        // The delta of 0 requires an alpha of exactly 1f, so the fade the sidebar left on the
        // handle must be fully undone.
        assertEquals("resumed: handle fully opaque", 1f, s.handleView(handle.getId()).getAlpha(), 0f);
    }

    private void assertNotification(Notification n, int textRes, int actionRes) {
        // The notification extras are CharSequences, so they are turned into Strings before
        // comparing with the resource strings.
        assertEquals(s.app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(s.app.getString(textRes), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Exactly one action: pause while running, resume while paused.
        assertEquals(1, n.actions.length);
        assertEquals(s.app.getString(actionRes), n.actions[0].title.toString());
    }

    @Test
    public void pauseWithSecondsSendsResumeWhenTimeIsUp() throws Exception {
        s.addHandle(true);
        s.startService();
        while (s.nextStartedServiceAction() != null) ;
        // A pause carrying EXTRA_SECONDS 2 should resume by itself after two seconds.
        s.command(new android.content.Intent(s.app, OverlayService.class)
                .setAction(OverlayService.Companion.getACTION_PAUSE())
                .putExtra(OverlayService.Companion.getEXTRA_SECONDS(), 2));
        assertTrue(PrefManager.INSTANCE.getPrefs().sidebarServicePaused());
        // Right after the pause, no resume may be queued yet.
        assertNull("no resume before the time is up", s.nextStartedServiceAction());
        // The test waits 2000 ms of real time, exactly the requested two seconds, before expecting
        // ACTION_RESUME.
        Thread.sleep(2000);
        assertEquals(OverlayService.Companion.getACTION_RESUME(), s.nextStartedServiceAction());
    }

    @Test
    public void stopActionStopsServiceAndRemovesItsWindows() {
        IDBHandle handle = s.addHandle(true);
        s.startService();
        s.command(OverlayService.Companion.getACTION_STOP());
        // The shadow records that the service stopped itself, left the foreground and asked for
        // its notification to be removed.
        assertTrue(shadowOf(s.service).isStoppedBySelf());
        assertTrue(shadowOf(s.service).isForegroundStopped());
        assertTrue("notification removed", shadowOf(s.service).getNotificationShouldRemoved());
        // Only after the service is torn down are its windows expected to be gone: no handle view
        // and no View window at all.
        s.stop();
        assertNull("handle window removed", s.handleView(handle.getId()));
        assertEquals(0, s.windows(View.class).size());
    }

    @Test
    public void restartActionStartsServiceAgainAfterStop() {
        s.addHandle(true);
        s.startService();
        while (s.nextStartedServiceAction() != null) ;
        s.command(OverlayService.Companion.getACTION_RESTART());
        assertTrue(shadowOf(s.service).isStoppedBySelf());
        // While the stopping service still exists, no new start is queued.
        assertNull(s.nextStartedServiceAction());
        s.stop();
        // The start only shows up once the service has been torn down, as a plain "START" action.
        assertEquals("START", s.nextStartedServiceAction());
    }

    @Test
    public void updateViewsActionReappliesVisibility() {
        IDBHandle handle = s.addHandle(true);
        s.startService();
        // The hidden-by-event preference is read only when ACTION_UPDATE_VIEWS arrives, so each
        // change is followed by that command.
        PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent(true);
        s.command(OverlayService.Companion.getACTION_UPDATE_VIEWS());
        assertEquals(View.GONE, s.handleView(handle.getId()).getVisibility());
        PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent(false);
        s.command(OverlayService.Companion.getACTION_UPDATE_VIEWS());
        assertEquals(View.VISIBLE, s.handleView(handle.getId()).getVisibility());
    }

    @Test
    public void handleWindowsFollowTheDatabase() {
        IDBHandle enabled = s.addHandle(true);
        IDBHandle disabled = s.addHandle(false);
        s.startService();
        assertEquals(View.VISIBLE, s.handleView(enabled.getId()).getVisibility());
        // A disabled handle still gets a window, since handleView is not null, but the window is
        // GONE.
        assertEquals("a disabled handle shows nothing", View.GONE, s.handleView(disabled.getId()).getVisibility());

        IDBHandle added = s.addHandle(true);
        // idle(20) lets the service react to the database change while it is running.
        ServiceTestSupport.idle(20);
        assertNotNull("a handle added while running gets a window", s.handleView(added.getId()));
        assertEquals(View.VISIBLE, s.handleView(added.getId()).getVisibility());

        // Deleting one handle must remove only its window; the handle added later keeps its own.
        com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider.INSTANCE.get().deleteItem(enabled);
        ServiceTestSupport.idle(20);
        assertNull("a deleted handle loses its window", s.handleView(enabled.getId()));
        assertNotNull(s.handleView(added.getId()));
    }

    /** A left/right handle shows its label one letter a line, sized to fit the handle's height. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handleLabelOnASideHandleFitsTheHandleHeight() {
        IDBHandle handle = s.addHandle(true);
        // A 12-letter label is stored before the service starts, so the window is created with it.
        handle.setHandleLabel("ABCDEFGHIJKL");
        RxDBUpdateManagerProvider.INSTANCE.get().updateItem(handle, true, null);
        s.startService();
        TextView label = s.handleView(handle.getId()).getHandleTextView();
        // The space inside the label's top and bottom padding is the height the text has to fit.
        int available = label.getHeight() - label.getPaddingTop() - label.getPaddingBottom();
        // Twelve letters at one letter per line give 12 lines.
        assertEquals("one letter a line", 12, label.getLineCount());
        assertTrue("the letters fit the handle's height", label.getLayout().getHeight() <= available);
    }

    @Test
    public void handleTouchedAgainWhileReturningFollowsTheFinger() {
        // The user's move mode is saved so the finally block can restore it after the test.
        int moveMode = PrefManager.INSTANCE.getPrefs().animateHandleMoveModeId();
        // Free move mode lets the handle follow vertical drags.
        PrefManager.INSTANCE.getPrefs().animateHandleMoveModeId(HandleMoveMode.Free.getId());
        try {
            IDBHandle handle = s.addHandle(true);
            s.startService();
            MviHandleView view = s.handleView(handle.getId());
            // The handle window's resting y, the reference for the final check.
            int y = ((WindowManager.LayoutParams) view.getLayoutParams()).y;
            // released: the handle goes back to its place; the finger comes back before it is there
            ServiceTestSupport.swipe(view, 0, 40);
            // ACTION_DOWN at y 70 and ACTION_MOVE to y 100, 10 ms apart, drag the finger 30 px
            // down.
            long t = SystemClock.uptimeMillis();
            view.getHandleTextView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 70, 0));
            view.getHandleTextView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5, 100, 0));
            ServiceTestSupport.idle(5);
            // 100 - 70 = 30, so the window must sit 30 px below its resting place, measured from
            // where it rests rather than from any point on its way back.
            assertEquals(y + 30, ((WindowManager.LayoutParams) view.getLayoutParams()).y);
        } finally {
            PrefManager.INSTANCE.getPrefs().animateHandleMoveModeId(moveMode);
        }
    }

    /** The overlay's text sizing in paint mode: a text with a line break is measured line by line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paintModeMeasuresEachLineOfTheText() {
        // Both texts use the same setup, so only the text differs between the two measurements.
        TextSizeCalculator.Setup setup = new TextSizeCalculator.Setup(TextSizeCalculator.Mode.Paint, 1000, 1000, 0, 1f, 20f, 1f);
        Point one = TextSizeCalculator.INSTANCE.calculateTextSize(setup, "WW", new TextPaint()).getAreaSize();
        Point two = TextSizeCalculator.INSTANCE.calculateTextSize(setup, "WW\nWW", new TextPaint()).getAreaSize();
        // Two equal "WW" lines must be exactly as wide as one.
        assertEquals("as wide as one line", one.x, two.x);
        assertTrue("taller than one line", two.y > one.y);
    }
}
