package com.michaelflisar.everywherelauncher.ui.activitiesandfragments;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.AdvancedFragment;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.FAQFragment;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.InfoFragment;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.drawer.PermissionsFragment;
import com.michaelflisar.settings.old.SettingsFragment;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.idle;
import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs and the jobs of its drawer (ids as MainActivity's drawer gives them). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final long INFO = 10L, PREMIUM = 11L, PERMISSIONS = 12L, FAQ = 13L, EXPORT_IMPORT = 14L,
            ADVANCED = 16L, FEEDBACK = 18L, CHANGELOG = 19L;

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** the drawer entry with this identifier, laid out as the drawer's list shows it */
    private static View drawerEntry(MainActivity activity, long identifier) {
        RecyclerView rv = activity.findViewById(R.id.material_drawer_recycler_view);
        FastAdapter<?> adapter = (FastAdapter<?>) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((IDrawerItem<?>) adapter.getItem(i)).getIdentifier() == identifier) {
                rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 600, 4000);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** clicks a drawer entry and starts the page it asks for, as the system would */
    private FragmentActivity openDrawerPage(long identifier) {
        MainActivity activity = start();
        assertTrue(drawerEntry(activity, identifier).performClick());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, started).setup().get();
        idle();
        return page;
    }

    private static boolean dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void opensWithItsThreeTabs() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        List<String> shown = texts(activity);
        assertTrue(shown.contains(app.getString(R.string.page_home)));
        assertTrue(shown.contains(app.getString(R.string.setup_handles_and_sidebars)));
        assertTrue(shown.contains(app.getString(R.string.settings)));
    }

    @Test
    public void homeSwitchTurnsTheOverlayOnAndOff() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        CompoundButton sw = activity.findViewById(R.id.swEnableSidebarService);
        assertFalse(sw.isChecked());
        sw.performClick();
        idle();
        assertTrue(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !OverlayService.class.getName().equals(service.getComponent() == null ? null : service.getComponent().getClassName()))
            service = shadowOf(app).getNextStartedService();
        assertNotNull("overlay service started", service);
        assertTrue(sw.isChecked());

        sw.performClick();
        idle();
        assertFalse(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        assertFalse(sw.isChecked());
    }

    @Test
    public void settingsTabShowsTheSettings() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        Fragment page = pages.get(pages.size() - 1);
        // the global values of all groups (not the custom values of one folder or sidebar)
        assertTrue(page instanceof SettingsFragment);
        assertTrue(((SettingsFragment) page).isGlobal());
        List<String> shown = texts(page.getView());
        for (int group : new int[]{R.string.app, R.string.icons, R.string.handle, R.string.settings_group_sidebar})
            assertTrue(shown.toString(), shown.contains(app.getString(group)));
    }

    @Test
    public void drawerOpensPermissions() {
        FragmentActivity page = openDrawerPage(PERMISSIONS);
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof PermissionsFragment);
        assertTrue(texts(page).contains(app.getString(R.string.settings_permission_read_contacts_enable)));
    }

    @Test
    public void drawerOpensInfo() {
        FragmentActivity page = openDrawerPage(INFO);
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof InfoFragment);
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("v1.62"));
        assertTrue(shown.contains(app.getString(R.string.info_free_version)));
    }

    @Test
    public void drawerOpensAdvanced() {
        FragmentActivity page = openDrawerPage(ADVANCED);
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof AdvancedFragment);
        assertTrue(texts(page).contains(app.getString(R.string.reset_tutorials)));
    }

    @Test
    public void drawerOpensFaq() {
        FragmentActivity page = openDrawerPage(FAQ);
        assertTrue(page.getSupportFragmentManager().getFragments().get(0) instanceof FAQFragment);
        assertTrue(texts(page).contains("Action-Folder"));
    }

    @Test
    public void drawerShowsTheChangelog() {
        MainActivity activity = start();
        drawerEntry(activity, CHANGELOG).performClick();
        idle();
        assertTrue(dialogShown());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.changelog)) && shown.contains("1.62"));
    }

    @Test
    public void drawerExportImportIsRefusedInTheFreeVersion() {
        MainActivity activity = start();
        int fragments = activity.getSupportFragmentManager().getFragments().size();
        drawerEntry(activity, EXPORT_IMPORT).performClick();
        idle();
        // no export/import choice is offered
        assertEquals(fragments, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(dialogShown());
    }

    @Test
    public void drawerGoProAnswersUnpaid() {
        MainActivity activity = start();
        View entry = drawerEntry(activity, PREMIUM);
        assertTrue(entry.isEnabled());
        entry.performClick();
        idle();
        assertFalse(activity.isProPurchased());
        assertFalse(VersionManagerProvider.INSTANCE.get().isPro(activity));
    }

    @Test
    public void drawerFeedbackWritesAMail() {
        MainActivity activity = start();
        drawerEntry(activity, FEEDBACK).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void drawerInfoLongPressShowsTheDebugDialog() {
        MainActivity activity = start();
        assertTrue(drawerEntry(activity, INFO).performLongClick());
        idle();
        assertTrue(dialogShown());
    }
}
