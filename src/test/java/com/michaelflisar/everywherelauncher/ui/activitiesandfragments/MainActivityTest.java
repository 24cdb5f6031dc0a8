/*
 * Robolectric tests of the main screen's tabs and drawer entries. start builds MainActivity from a
 * launcher intent and clears the activities started so far, so each test sees only what its own
 * taps start. drawerEntry finds an entry by identifier after forcing a layout of the drawer's
 * list; a click then either starts a page, which is built from the started intent as the system
 * would, or shows a dialog read back through ShadowDialog. The pro test sets up billing with the
 * test store's key and waits for pro status. It then exports to a file in the cache dir and
 * imports a zip registered with the shadow content resolver.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.tabs.TabLayout;
import com.michaelflisar.buy.checkout.CheckoutManager;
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
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.utils.BillingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.find;
import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.idle;
import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its tabs and the jobs of its drawer (ids as MainActivity's drawer gives them). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Identifiers carried by the drawer items; drawerEntry compares them with each item's
     * getIdentifier.
     */
    private static final long INFO = 10L, PREMIUM = 11L, PERMISSIONS = 12L, FAQ = 13L, EXPORT_IMPORT = 14L,
            ADVANCED = 16L, FEEDBACK = 18L, CHANGELOG = 19L;

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle();
        // Drops activities started while the activity set itself up, so getNextStartedActivity
        // later returns the one a tap started.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    /** the drawer entry with this identifier, laid out as the drawer's list shows it */
    private static View drawerEntry(MainActivity activity, long identifier) {
        RecyclerView rv = activity.findViewById(R.id.material_drawer_recycler_view);
        FastAdapter<?> adapter = (FastAdapter<?>) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((IDrawerItem<?>) adapter.getItem(i)).getIdentifier() == identifier) {
                // Measuring and laying out at 600 by 4000 px gives the list view holders, so the
                // matched position has an item view to return.
                rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 600, 4000);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Returned when no drawer item has the identifier.
        return null;
    }

    /** clicks a drawer entry and starts the page it asks for, as the system would */
    private FragmentActivity openDrawerPage(long identifier) {
        MainActivity activity = start();
        assertTrue(drawerEntry(activity, identifier).performClick());
        Intent started = shadowOf(app).getNextStartedActivity();
        // Drawer pages are hosted in a FragmentActivity, so the class name is checked before the
        // page is built from the started intent.
        assertEquals(FragmentActivity.class.getName(), started.getComponent().getClassName());
        // Built from the very intent that was started, so the page gets whatever that intent
        // carries.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, started).setup().get();
        idle();
        return page;
    }

    private static boolean dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so isShowing is checked as well; null means
        // no dialog has been shown.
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
        // The overlay permission is granted before the activity starts, so the switch tap runs
        // with it in place.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        CompoundButton sw = activity.findViewById(R.id.swEnableSidebarService);
        assertFalse(sw.isChecked());
        sw.performClick();
        idle();
        assertTrue(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        Intent service = shadowOf(app).getNextStartedService();
        // Started services are taken in order until one targets OverlayService; other services and
        // intents without a component are skipped, and null means none is left.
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
    public void homeSwitchStaysOffWhenTurnedOff() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        CompoundButton sw = activity.findViewById(R.id.swEnableSidebarService);
        sw.performClick();
        idle();
        assertTrue(sw.isChecked());

        // as the user sees it right after the tap, before any bus event comes in
        sw.performClick();
        assertFalse(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        assertFalse(sw.isChecked());
    }

    @Test
    public void settingsTabShowsTheSettings() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Index 2 is the third tab, the settings; with smooth scroll off the page is set at once.
        pager.setCurrentItem(2, false);
        idle();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // The fragment added last is taken as the settings tab's page.
        Fragment page = pages.get(pages.size() - 1);
        // the global values of all groups (not the custom values of one folder or sidebar)
        assertTrue(page instanceof SettingsFragment);
        assertTrue(((SettingsFragment) page).isGlobal());
        List<String> shown = texts(page.getView());
        // Each group title, read from resources, must be among the texts the settings page shows.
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
        assertTrue(shown.toString(), shown.contains("v2.01"));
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
        // The FAQ page is checked by a text it shows.
        assertTrue(texts(page).contains("Action-Folder"));
    }

    @Test
    public void drawerShowsTheChangelog() {
        MainActivity activity = start();
        drawerEntry(activity, CHANGELOG).performClick();
        idle();
        assertTrue(dialogShown());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog must show both the changelog title and the changelog entry for 1.62.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.changelog)) && shown.contains("1.62"));
    }

    @Test
    public void drawerExportImportIsRefusedInTheFreeVersion() {
        MainActivity activity = start();
        // The fragment count before the tap; an equal count afterwards means no fragment, such as
        // a dialog fragment, was added.
        int fragments = activity.getSupportFragmentManager().getFragments().size();
        drawerEntry(activity, EXPORT_IMPORT).performClick();
        idle();
        // no export/import choice is offered
        assertEquals(fragments, activity.getSupportFragmentManager().getFragments().size());
        assertFalse(dialogShown());
    }

    @Test
    public void drawerExportAndImportRunForPro() throws Exception {
        // the test's own call: billing with the key that the test's store signs its purchase with
        BillingStore store = BillingStore.bind(app);
        CheckoutManager.getInstance().init(false, app, MainApp.Companion.getBilling(), store.publicKey,
                Collections.singletonList(SetupImpl.INSTANCE.proSku()));
        MainActivity activity = start();
        // Idles up to 100 times while pro status is not yet reported; the assert after it fails if
        // it never arrives.
        for (int i = 0; i < 100 && !VersionManagerProvider.INSTANCE.get().isPro(activity); i++)
            idle();
        assertTrue(VersionManagerProvider.INSTANCE.get().isPro(activity));

        drawerEntry(activity, EXPORT_IMPORT).performClick();
        idle();
        clickRow(app.getString(R.string.do_export));
        // export asks for the document to write the backup to
        ShadowActivity.IntentForResult export = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.getAction());
        // The suggested file name ends in .backup.
        assertTrue(export.intent.getStringExtra(Intent.EXTRA_TITLE).endsWith(".backup"));
        File exported = new File(app.getCacheDir(), "exported.backup");
        // Returning a file Uri in the cache dir as the chosen document makes the export write
        // there, and the zip check below then opens that file.
        shadowOf(activity).receiveResult(export.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        awaitDialogText(app.getString(R.string.dlg_export_finished_success_text));
        // Opening the file as a ZipFile shows it is a valid zip; a size above 0 means it has at
        // least one entry.
        try (java.util.zip.ZipFile written = new java.util.zip.ZipFile(exported)) {
            assertTrue(written.size() > 0);
        }

        drawerEntry(activity, EXPORT_IMPORT).performClick();
        idle();
        clickRow(app.getString(R.string.do_import));
        // asked first; yes opens the document to import
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.dlg_import_text)));
        // The import asks for confirmation first, and its positive button is what opens the
        // document picker.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        // a backup holding one file of the app's folder
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The entry's path is data/, the package name, then /files/imported.txt; after the
            // import the test expects imported.txt in getFilesDir.
            out.putNextEntry(new ZipEntry("data/" + app.getPackageName() + "/files/imported.txt"));
            out.write("imported".getBytes());
        }
        Uri backup = Uri.parse("content://test/backup");
        // The content Uri is registered with the shadow resolver, so opening it yields the zip
        // bytes built above.
        shadowOf(app.getContentResolver()).registerInputStream(backup, new ByteArrayInputStream(zip.toByteArray()));
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(backup));
        awaitDialogText(app.getString(R.string.dlg_import_finished_success_text));
        assertTrue(new File(app.getFilesDir(), "imported.txt").exists());
    }

    /** clicks the row with this text in the list of the dialog shown last */
    private static void clickRow(String text) {
        RecyclerView rv = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // Laying out the dialog's list at 600 by 2000 px creates its rows as child views, which
        // the loop below searches.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 2000);
        // Every row whose texts contain the string is clicked, not just the first, and the looper
        // runs once after the loop.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).contains(text))
                rv.getChildAt(i).performClick();
        idle();
    }

    private static void awaitDialogText(String text) {
        // Idles up to 100 rounds until a shown dialog carries the text; the assert below then
        // prints what the latest dialog shows if the text never came.
        for (int i = 0; i < 100 && !(dialogShown() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)); i++)
            idle();
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(text));
    }

    @Test
    public void drawerGoProAnswersUnpaid() {
        MainActivity activity = start();
        View entry = drawerEntry(activity, PREMIUM);
        // The entry must be enabled, or the click could not reach its handler.
        assertTrue(entry.isEnabled());
        entry.performClick();
        idle();
        // The test sets up no purchase, so neither the activity nor the version manager may report
        // pro after the click.
        assertFalse(activity.isProPurchased());
        assertFalse(VersionManagerProvider.INSTANCE.get().isPro(activity));
    }

    @Test
    public void drawerFeedbackWritesAMail() {
        MainActivity activity = start();
        drawerEntry(activity, FEEDBACK).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Feedback starts a chooser that wraps a SENDTO intent with a mailto Uri.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void drawerInfoLongPressShowsTheDebugDialog() {
        MainActivity activity = start();
        // performLongClick returns true only when the long press is handled; the looper then runs
        // so the dialog can appear.
        assertTrue(drawerEntry(activity, INFO).performLongClick());
        idle();
        assertTrue(dialogShown());
    }
}
