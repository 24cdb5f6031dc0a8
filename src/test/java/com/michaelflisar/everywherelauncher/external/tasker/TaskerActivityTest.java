/*
 * Tests the plug-in contract with a host app. edit opens TaskerActivity as the host would, makes
 * the picker choices and finishes it, then returns the result intent with its bundle and blurb
 * extras. Bundles are read and built with PluginBundleValues, and fire sends them to FireReceiver
 * as a broadcast and calls idle() before anything is asserted. Effects show up as HandleEvents on
 * the RxBus or as services started through the application. Edge cases are an older bundle
 * version, an unknown key, and a service that is not running.
 */
package com.michaelflisar.everywherelauncher.external.tasker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.external.tasker.bundle.PluginBundleValues;
import com.michaelflisar.everywherelauncher.external.tasker.receiver.FireReceiver;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Tasker/Locale plug-in: the edit screen hands back a bundle and blurb, the fire receiver runs the bundle. */
@RunWith(RobolectricTestRunner.class)
public class TaskerActivityTest {

    /**
     * Action names and extra keys of the host protocol, written out here rather than taken from
     * the app's code.
     */
    private static final String EDIT = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    private static final String FIRE = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    private static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    private static final String EXTRA_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Tasker opens the edit screen for a result (so it is the calling package) */
    private static ActivityController<TaskerActivity> open(Intent start) {
        // The calling package is set on the activity after it is built but before setup() creates
        // it.
        ActivityController<TaskerActivity> c = Robolectric.buildActivity(TaskerActivity.class, start);
        shadowOf(c.get()).setCallingPackage("net.dinglisch.android.taskerm");
        return c.setup();
    }

    /** the user picks action, first and second option and leaves the edit screen */
    private Intent edit(Intent start, int action, int first, int second) {
        ActivityController<TaskerActivity> c = open(start);
        choose(c.get(), 0, action);
        choose(c.get(), 1, first);
        if (second >= 0)
            choose(c.get(), 2, second);
        // The screen is left with finish() alone, with no save step, and the result code must
        // still be RESULT_OK.
        c.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        return shadowOf(c.get()).getResultIntent();
    }

    @Test
    public void editReturnsTheChosenSettingAsBundleAndBlurb() {
        // ExternalAction 0 = service state, option 1 = pause
        Intent result = edit(new Intent(EDIT), 0, 1, -1);
        // The bundle holds the chosen indices in order, and the blurb is the localized pause text.
        Bundle bundle = result.getBundleExtra(EXTRA_BUNDLE);
        PluginBundleValues values = PluginBundleValues.Companion.getInstance();
        assertTrue(values.isValidBundle(bundle));
        assertEquals(0, values.getSelectedIndex(bundle, 0));
        assertEquals(1, values.getSelectedIndex(bundle, 1));
        assertEquals(app.getString(R.string.tasker_pause_app), result.getStringExtra(EXTRA_BLURB));
    }

    @Test
    public void handleBlurbNamesTheChosenHandle() {
        // Two handles, so that handle choice 1 exists and the blurb must name the second handle.
        addHandles(2);
        // ExternalAction 2 = enable/disable handle, handle 2, option 2 = disable
        String blurb = edit(new Intent(EDIT), 2, 1, 2).getStringExtra(EXTRA_BLURB);
        assertTrue(blurb, blurb.contains(app.getString(R.string.handle) + " 2"));
    }

    @Test
    public void editStartsFromThePreviousSettingAndDiscardReturnsNothing() {
        addHandles(2);
        // A previous setting in version 2 format, holding the indices action 2, handle 1 and
        // option 2.
        Bundle previous = PluginBundleValues.Companion.getInstance().createBundle(app, java.util.Arrays.asList(2, 1, 2), 2);
        Intent start = new Intent(EDIT).putExtra(EXTRA_BUNDLE, previous).putExtra(EXTRA_BLURB, "old");
        ActivityController<TaskerActivity> c = open(start);
        // The screen must restore all three choices from the bundle, which texts shows as the
        // action, the second handle and the disable option.
        idle();
        List<String> texts = texts(c.get());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.enable_disable_handle)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.handle) + " 2"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.disable)));

        // Discarding finishes the screen without setting a result intent.
        c.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_discard_changes));
        assertTrue(c.get().isFinishing());
        assertNull(shadowOf(c.get()).getResultIntent());
    }

    @Test
    public void fireRunsTheEditedSetting() {
        IDBHandle handle = addHandles(1).get(0);
        // ExternalAction 1 = open sidebar, handle 1, trigger ordinal 8 (tap)
        Bundle bundle = edit(new Intent(EDIT), 1, 0, 8).getBundleExtra(EXTRA_BUNDLE);
        // Subscribed after editing, so only events from the fire broadcast are counted.
        List<HandleEvent> events = new ArrayList<>();
        RxBusBuilder.create(HandleEvent.class).subscribe(events::add);

        // An explicit broadcast to FireReceiver carrying the edited bundle.
        app.sendBroadcast(new Intent(FIRE).setClass(app, FireReceiver.class).putExtra(EXTRA_BUNDLE, bundle));
        idle();
        assertEquals(1, events.size());
        assertEquals(handle.getId(), events.get(0).getHandleId());
        // The trigger ordinal stored at the bundle's third index comes back as the event's
        // trigger.
        assertEquals(8, events.get(0).getTrigger().ordinal());
    }

    /** Tasker fires a setting (the program's own bundle format) */
    private void fire(Bundle bundle) {
        // idle() after the broadcast lets the receiver's work finish before the caller asserts.
        app.sendBroadcast(new Intent(FIRE).setClass(app, FireReceiver.class).putExtra(EXTRA_BUNDLE, bundle));
        idle();
    }

    private Bundle bundle(int version, Integer... indices) {
        // Builds a bundle from the given indices in order, stamped with the given version; for
        // example, bundle(1, 1, 0, 8) is version 1 with indices 1, 0, 8.
        return PluginBundleValues.Companion.getInstance().createBundle(app, java.util.Arrays.asList(indices), version);
    }

    @Test
    public void olderBundlesStillRunForeignOnesDoNot() {
        IDBHandle handle = addHandles(1).get(0);
        List<HandleEvent> events = new ArrayList<>();
        RxBusBuilder.create(HandleEvent.class).subscribe(events::add);

        // a setting saved by the older version (bundle version 1): open sidebar, handle 1, tap
        fire(bundle(1, 1, 0, 8));
        // The version 1 bundle still fires one event for the handle.
        assertEquals(1, events.size());
        assertEquals(handle.getId(), events.get(0).getHandleId());

        // a bundle with a key the program does not write is refused
        Bundle foreign = bundle(2, 1, 0, 8);
        // This one extra key is enough for the bundle to be refused, so the event count stays at
        // 1.
        foreign.putString("unknown", "x");
        fire(foreign);
        assertEquals(1, events.size());
    }

    @Test
    public void firePausesAndResumesOnlyARunningService() {
        ComponentName service = new ComponentName(app, OverlayService.class);
        // ExternalAction 0 = service state: nothing to pause while the service is not running
        fire(bundle(2, 0, 1, 0));
        // With no running service listed, firing the pause option starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        // the host reports the overlay service as running
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = service;
        // Listing only the service's component among the running services is enough for the
        // receiver to treat it as running.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        // option 1 = pause, 2 = resume, 0 = toggle (the service is not paused)
        int[] options = {1, 2, 0};
        // Expected action for the option at the same index: pause, then resume, and for toggle the
        // pause action, since the service is not paused.
        String[] sent = {OverlayService.Companion.getACTION_PAUSE(), OverlayService.Companion.getACTION_RESUME(), OverlayService.Companion.getACTION_PAUSE()};
        for (int i = 0; i < options.length; i++) {
            fire(bundle(2, 0, options[i], 0));
            // getNextStartedService consumes each start, so each pass of the loop reads only the
            // start its own fire caused.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(service, start.getComponent());
            assertEquals(sent[i], start.getAction());
        }
    }
}
