/*
 * Robolectric tests that drive AppAccessibilityService by hand instead of through the system. Each
 * test gets a service already created by its controller, calls onServiceConnected itself, and then
 * feeds accessibility events or actions in. Results are read back from shared program state:
 * AccessibilityManagerImpl for the connection, the app settings for the top app, and the prefs for
 * the handle-hiding flag. The second test also runs OverlayService, so a back action travels as a
 * started-service intent to the overlay and from there to the accessibility service's global
 * actions.
 */
package com.michaelflisar.everywherelauncher.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;

import com.michaelflisar.everywherelauncher.accessibility.core.AccessibilityAction;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionExecutorHandlerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.michaelflisar.everywherelauncher.ui.OLD.events.TopAppChangedEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityWindowInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The accessibility service: it reports the foreground app and the keyboard, and runs the global actions. */
@RunWith(RobolectricTestRunner.class)
public class AppAccessibilityServiceTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own freshly created
     * service from these initializers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceController<AppAccessibilityService> controller = Robolectric.buildService(AppAccessibilityService.class).create();
    private final AppAccessibilityService service = controller.get();

    @After
    public void tearDown() {
        // Runs after every test, even one that failed an assertion, so the created service is
        // always torn down.
        controller.destroy();
    }

    /**
     * Runs about one second in 20 rounds: queued main-looper tasks run, then the thread sleeps 50
     * ms of real time so work from other threads can post back to the main looper before the next
     * round.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the loop then carries on
                // with its remaining rounds.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** the host's part: the windows on the screen, with or without the soft keyboard */
    private void windowsChange(boolean keyboard) {
        // A single window whose type decides the case: TYPE_INPUT_METHOD stands for an open soft
        // keyboard, TYPE_APPLICATION for none.
        AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
        ((ShadowAccessibilityWindowInfo) Shadow.extract(window)).setType(keyboard ? AccessibilityWindowInfo.TYPE_INPUT_METHOD : AccessibilityWindowInfo.TYPE_APPLICATION);
        shadowOf(service).setWindows(Collections.singletonList(window));
        // The window list is installed before the event is sent, so the service reads the new list
        // when it handles TYPE_WINDOWS_CHANGED.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
    }

    @Test
    public void foregroundAppAndKeyboardAreReported() {
        // the host's part: the system connects the service the user enabled
        service.onServiceConnected();
        assertTrue(AccessibilityManagerImpl.INSTANCE.isConnected());

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.mail");
        event.setClassName("com.example.mail.Inbox");
        service.onAccessibilityEvent(event);
        // The reported top app is kept as an app setting under the TopAppChangedEvent class name.
        TopAppChangedEvent top = AppProvider.INSTANCE.getApp().getSetting(TopAppChangedEvent.class.getName());
        assertEquals("com.example.mail", top.packageName);
        assertEquals("com.example.mail.Inbox", top.activityName);

        windowsChange(true);
        assertTrue("an open keyboard hides the handles", PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent());
        windowsChange(false);
        assertFalse(PrefManager.INSTANCE.getPrefs().handlesHiddenByEvent());

        // Destroying the service must clear the connected state set by onServiceConnected.
        controller.destroy();
        assertFalse(AccessibilityManagerImpl.INSTANCE.isConnected());
    }

    @Test
    public void globalActionGoesThroughTheOverlayServiceToTheAccessibilityService() {
        service.onServiceConnected();
        // the overlay runs (the host grants the overlay and lists the running service)
        ShadowSettings.setCanDrawOverlays(true);
        PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(true);
        // The overlay permission and the enabled pref are set first, then the service is created
        // and started with start id 1.
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, OverlayService.class);
        info.foreground = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        // Lets the overlay's start-up work run; the loop after it empties the queue of started
        // services, so the only intent left later is the one the action sends.
        idle();
        while (shadowOf(app).getNextStartedService() != null) ;

        // execute must report the back action as handled.
        assertTrue(ActionExecutorHandlerProvider.INSTANCE.getActionExecutorHandler().execute(app, AccessibilityAction.back, true, null));
        // back waits the configured delay before it is sent
        ShadowLooper.idleMainLooper(AccessibilityAction.back.getDelay(), java.util.concurrent.TimeUnit.MILLISECONDS);
        // After the delay, the back action has sent a service start whose intent action is "back".
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("back", sent.getAction());
        // the host delivers the intent to the running overlay service
        overlay.withIntent(sent).startCommand(0, 2);
        idle();
        // Exactly one global action, GLOBAL_ACTION_BACK, must have reached the accessibility
        // service.
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
        overlay.destroy();
    }
}
