/*
 * Robolectric tests for the permission request flow. The helper request asks the permissions
 * manager for a permission, takes the activity start it makes and builds PermissionsActivity from
 * that intent. confirmAndAnswer clicks OK, lets the main looper run and feeds back a grant or a
 * refusal. Outcomes are observed three ways: ActionWithPermissionsEvent objects collected from the
 * bus into a list between setUp and tearDown, activities started afterwards, and whether the
 * activity is finishing.
 */
package com.valdano.everywherelauncher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.PermissionsManagerProvider;
import com.michaelflisar.everywherelauncher.service.interfaces.events.ActionWithPermissionsEvent;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.valdano.everywherelauncher.R;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asking for a permission: the permissions manager opens PermissionsActivity, which explains the
 * permission and asks the system for it (runtime permissions) or opens the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    private Application app;
    /**
     * Filled by the bus subscription in posting order. JUnit makes a new test instance per test,
     * so counts start at zero in each test but grow across the steps of one test.
     */
    private final List<ActionWithPermissionsEvent> events = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        subscription = RxBusBuilder.create(ActionWithPermissionsEvent.class).subscribe(events::add);
    }

    @After
    public void tearDown() {
        // Stops the subscription so events posted after this test no longer reach this test's
        // list.
        subscription.dispose();
    }

    /** What the program does: the manager starts the activity, which shows the explanation. */
    private PermissionsActivity request(Permission permission) {
        PermissionsManagerProvider.INSTANCE.getInstance().requestPermission(permission);
        // Takes the intent the manager passed to startActivity on the application. The assertion
        // below checks that it targets PermissionsActivity before the activity is built from that
        // same intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the explanation text is in place when the
        // helper returns.
        return Robolectric.buildActivity(PermissionsActivity.class, intent).setup().get();
    }

    /** The user presses OK, the system asks and the user answers. */
    private void confirmAndAnswer(PermissionsActivity activity, String permission, boolean grant) {
        activity.findViewById(R.id.btOk).performClick();
        // Runs the work the click posted to the main looper; without this step no permission
        // request would be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        if (grant)
            shadowOf(app).grantPermissions(permission);
        // Robolectric records the request but does not answer it, so the result is delivered by
        // hand with the recorded request code and permission list.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void requestPermissionAsksTheSystemAndReportsTheGrant() {
        PermissionsActivity activity = request(Permission.CallPhone);
        // For CallPhone the info text must be the permission_info_call string.
        assertEquals(app.getString(R.string.permission_info_call), ((TextView) activity.findViewById(R.id.tvInfo)).getText().toString());

        confirmAndAnswer(activity, Manifest.permission.CALL_PHONE, true);

        assertEquals(1, events.size());
        assertEquals(Manifest.permission.CALL_PHONE, events.get(0).getPermission());
        // the event carries the outcome in its second flag (the service reads it so)
        assertTrue(events.get(0).getShowRationale());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionOutcomes() {
        // a refusal is reported as such
        PermissionsActivity camera = request(Permission.Camera);
        confirmAndAnswer(camera, Manifest.permission.CAMERA, false);
        assertEquals(1, events.size());
        assertFalse(events.get(0).getShowRationale());
        assertTrue(camera.isFinishing());

        // the contacts permission opens the main screen once granted and reports nothing
        PermissionsActivity contacts = request(Permission.ReadContacts);
        confirmAndAnswer(contacts, Manifest.permission.READ_CONTACTS, true);
        // request already took the PermissionsActivity start, so the next start not yet taken is
        // the one that followed the grant.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Still one: the camera refusal is the only event, so the contacts grant posted none.
        assertEquals(1, events.size());

        // a permission granted in a settings screen opens that screen
        PermissionsActivity accessibility = request(Permission.Accessibility);
        accessibility.findViewById(R.id.btOk).performClick();
        // This start is read from the activity's own shadow; no system permission request is made
        // for this permission.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(accessibility).getNextStartedActivity().getAction());
        assertTrue(accessibility.isFinishing());
    }

    /** A device without the per-app overlay screen: the general overlay screen opens instead. */
    @Test
    public void overlayRequestFallsBackToTheGeneralOverlayScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, Robolectric throws on a start whose intent no activity
        // resolves, so only intents matching the registered ResolveInfo can go through.
        shadowOf(app).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Overlay";
        // The registered intent carries only the action and no data, so only the general screen's
        // intent resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), info);

        // requestOverlay returns false here, and the start that went through is the general one,
        // with no data Uri.
        assertFalse(Permission.DrawOverlay.requestOverlay(activity, null, false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertNull(started.getData());
    }
}
