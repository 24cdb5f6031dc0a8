/*
 * Robolectric tests of the first-run setup wizard, each starting from cleared preferences.
 * startMain builds the main screen and returns whatever activity it launched, which lets the first
 * test check that the wizard opens on a first start and not on the next one. The other two tests
 * build the wizard directly, move its pager to the second page and check what appears there.
 * Without the overlay permission that page has a grant button, which opens the system overlay
 * settings. With the permission it shows a later slide, the overlay is enabled in the preferences
 * and the overlay service is started.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.valdano.everywherelauncher.R;

import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The first-run setup wizard. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** a fresh install: the program's preferences outlive a test in this JVM (the preference object is cached), so they are cleared */
    @Before
    public void freshInstall() {
        PrefManager.INSTANCE.getPrefs().clear();
    }

    /**
     * the queue of started activities is emptied first so the intent returned is the one this
     * launch started; the result is null when it started none
     */
    private Intent startMain() {
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensTheWizardOnlyOnce() {
        Intent first = startMain();
        assertEquals(SetupActivity.class.getName(), first.getComponent().getClassName());
        SetupActivity wizard = Robolectric.buildActivity(SetupActivity.class, first).setup().get();
        idle();
        List<String> texts = texts(wizard);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.setup_slide1_title)));

        // the preferences are not cleared between the two starts, so this launch sees the state
        // the first one left behind
        Intent second = startMain();
        assertTrue(second == null || !SetupActivity.class.getName().equals(second.getComponent().getClassName()));
    }

    @Test
    public void wizardAsksForTheOverlayPermission() {
        SetupActivity wizard = Robolectric.buildActivity(SetupActivity.class).setup().get();
        idle();
        ViewPager pager = wizard.findViewById(R.id.mi_pager);
        // page index 1 is the second slide; false jumps there without the scroll animation
        pager.setCurrentItem(1, false);
        idle();
        List<String> texts = texts(wizard);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.setup_slide2_title)));
        Button grant = null;
        // any touchable button whose text matches the grant label counts; the last match found is
        // kept
        for (android.view.View v : wizard.getWindow().getDecorView().getTouchables())
            if (v instanceof Button && app.getString(R.string.grant_permission).contentEquals(((Button) v).getText()))
                grant = (Button) v;
        assertNotNull(texts.toString(), grant);
        grant.performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
    }

    @Test
    public void wizardTurnsTheOverlayOnOncePermissionIsGranted() {
        // with the permission reported as granted, the same page index 1 shows the sixth slide's
        // title rather than the second's
        ShadowSettings.setCanDrawOverlays(true);
        SetupActivity wizard = Robolectric.buildActivity(SetupActivity.class).setup().get();
        idle();
        ViewPager pager = wizard.findViewById(R.id.mi_pager);
        pager.setCurrentItem(1, false);
        idle();
        List<String> texts = texts(wizard);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.setup_slide6_title)));
        assertTrue(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        assertFalse(PrefManager.INSTANCE.getPrefs().sidebarServicePaused());
        // started services are taken off the queue one at a time until one targets the overlay
        // service; intents without a component are passed over, and null ends the search
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && (service.getComponent() == null || !OverlayService.class.getName().equals(service.getComponent().getClassName())))
            service = shadowOf(app).getNextStartedService();
        assertNotNull("overlay service started", service);
    }
}
