/*
 * Runs the home-screen shortcut flow in Robolectric. createShortcut opens the picker with
 * ACTION_CREATE_SHORTCUT, fills its choices with the UiTestSupport helpers, saves, and returns the
 * result intent. The tests then read the shortcut's name, icon and bundle, or start
 * HandleShortcutActivity with the shortcut intent and watch for HandleEvents on the RxBus or for a
 * FeedbackActivity being started. Handles added by earlier tests stay in the store, so the tests
 * pick handles by their place in the list that addHandles returns.
 */
package com.michaelflisar.everywherelauncher.external.shortcuts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.external.tasker.bundle.PluginBundleValues;
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FeedbackActivity;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home-screen shortcuts: the picker (ACTION_CREATE_SHORTCUT) and the activity the shortcut runs. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {

    /**
     * Used to resolve the expected strings and to inspect the activities started through the
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** the launcher asks for a shortcut; the user picks action, handle (or pause mode) and option, then saves */
    private Intent createShortcut(int action, int first, int second) {
        // setup() takes the picker through its lifecycle to the resumed state, so its choices can
        // be made right away.
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        choose(activity, 0, action);
        choose(activity, 1, first);
        // A negative second leaves the third picker untouched.
        if (second >= 0)
            choose(activity, 2, second);
        activity.findViewById(R.id.btSave).performClick();
        // Saving must both finish the picker and set RESULT_OK, otherwise the result intent read
        // next is not a shortcut.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void createShortcutReturnsTheChosenHandleAction() {
        addHandles(1);
        // ExternalAction 1 = open sidebar, handle 1, trigger "swipe right" (HandleTrigger ordinal 4)
        Intent result = createShortcut(1, 0, HandleTrigger.SwipeRight.ordinal());
        // The expected name is built from the same resources the activity uses: the open-sidebar
        // template wrapped around the handle string, " 1 - " and the trigger's name.
        String expectedName = app.getString(R.string.tasker_open_sidebar,
                app.getString(R.string.handle) + " 1 - " + app.getString(HandleTrigger.SwipeRight.getNameResId()));
        assertEquals(expectedName, result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(HandleShortcutActivity.class.getName(), shortcut.getComponent().getClassName());
        PluginBundleValues values = PluginBundleValues.Companion.getInstance();
        // The shortcut intent carries the plug-in bundle format. Its indices 0, 1 and 2 hold
        // action 1, handle choice 0 and the trigger's ordinal.
        assertTrue(values.isValidBundle(shortcut.getExtras()));
        assertEquals(1, values.getSelectedIndex(shortcut.getExtras(), 0));
        assertEquals(0, values.getSelectedIndex(shortcut.getExtras(), 1));
        assertEquals(HandleTrigger.SwipeRight.ordinal(), values.getSelectedIndex(shortcut.getExtras(), 2));
    }

    @Test
    public void shortcutOpensTheSidebarOfItsHandle() {
        IDBHandle handle = addHandles(1).get(0);
        Intent shortcut = createShortcut(1, 0, HandleTrigger.SwipeRight.ordinal()).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        List<HandleEvent> events = new ArrayList<>();
        // Subscribed before the shortcut runs, so the event the activity posts is captured once
        // idle() has run.
        RxBusBuilder.create(HandleEvent.class).subscribe(events::add);

        HandleShortcutActivity run = Robolectric.buildActivity(HandleShortcutActivity.class, shortcut).setup().get();
        idle();
        // The shortcut activity finishes itself after posting exactly one HandleEvent, carrying
        // the handle and trigger stored in its bundle.
        assertTrue(run.isFinishing());
        assertEquals(1, events.size());
        assertEquals(handle.getId(), events.get(0).getHandleId());
        assertEquals(HandleTrigger.SwipeRight, events.get(0).getTrigger());
    }

    @Test
    public void invalidShortcutShowsAnErrorInsteadOfRunning() {
        // An intent with no plug-in bundle, only an unrelated extra.
        Intent broken = new Intent(app, HandleShortcutActivity.class).putExtra("unrelated", 1);
        HandleShortcutActivity run = Robolectric.buildActivity(HandleShortcutActivity.class, broken).setup().get();
        assertTrue(run.isFinishing());
        // Instead of posting an event, the activity starts FeedbackActivity. Building that
        // activity shows that its texts contain the error title and the invalid-bundle message.
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackActivity shown = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        List<String> texts = texts(shown);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_info_dialog_title)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_invalid_shortuct_bundle)));
    }

    @Test
    public void freeVersionShortcutDoesNotEnableASecondHandle() {
        // the handles of the class's earlier tests stay in the program's store: the new one is the last
        List<IDBHandle> handles = addHandles(2);
        // last is the newest handle's index in the full list, which is why it is used as the
        // handle choice instead of 1.
        int last = handles.size() - 1;
        assertTrue(handles.get(0).isEnabled());
        // Only the first handle is enabled; the newly added last one is not.
        assertFalse(handles.get(last).isEnabled());
        // ExternalAction 2 = enable/disable handle, the last handle, option 1 = enable
        Intent shortcut = createShortcut(2, last, 1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // Clears the activities started during the picker run, so the next started activity read
        // below comes from running the shortcut.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(HandleShortcutActivity.class, shortcut).setup();
        idle();
        // Re-reads the handles: the last one is still disabled after the shortcut runs, and a
        // FeedbackActivity has been started instead.
        assertFalse(handles().get(last).isEnabled());
        Intent info = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), info.getComponent().getClassName());
    }
}
