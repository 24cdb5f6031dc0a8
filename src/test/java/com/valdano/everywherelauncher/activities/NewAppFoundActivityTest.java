/*
 * Simulates installing an app and checks how the new-app handling reacts under each NewAppMode
 * preference. installApp registers a package with a launcher activity in Robolectric's package
 * manager and hands ACTION_PACKAGE_ADDED to every receiver that matches. setUp loads the phone
 * data and creates one handle holding one normal sidebar. One test takes the notification path
 * into NewAppFoundActivity and picks the sidebar there. The other runs the dialog, disabled and
 * auto-add modes in turn within one test, so the order of steps there matters. await blocks on an
 * Rx stream with a 60 second timeout, while awaitOnMain polls the main looper for up to 20
 * seconds.
 */
package com.valdano.everywherelauncher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.data.providers.RxDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.NewAppMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleHeaderItem;
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The new-app prompt: an installed app is announced by the package broadcast and offered to be
 * added to a sidebar (as a dialog, a notification or automatically, as the setting says).
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppFoundActivityTest {

    /**
     * The package and label are shared by installApp and by the checks on the prompt text and the
     * stored item.
     */
    private static final String PACKAGE = "com.example.newapp";
    private static final String LABEL = "New App";

    private MainApp app;
    private IDBSidebar sidebar;

    @Before
    public void setUp() {
        // The cast to MainApp gives access to loadApps.
        app = (MainApp) RuntimeEnvironment.getApplication();
        // the running service has loaded the phone data
        app.loadApps();
        // The condition accepts any value, so this only waits for the first phone data to be
        // emitted.
        await(RxDataManagerProvider.INSTANCE.getInstance().observePhoneData(true), data -> true);
        sidebar = createSidebar();
    }

    @Test
    public void newAppPromptAddsTheAppToTheChosenSidebar() {
        // The mode is set before installApp, so the broadcast is handled in notification mode.
        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.Notification.getId());
        installApp();

        // The first posted notification is taken; its title must carry a count of 1 and the app
        // string.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.new_app_found_notification_title, "1", app.getString(R.string.app)),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // the user opens the notification while the service (re)loads the phone data
        app.loadApps();
        // The shadow exposes the Intent wrapped in the notification's PendingIntent, which is then
        // used to build the activity as a tap would.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        NewAppFoundActivity activity = Robolectric.buildActivity(NewAppFoundActivity.class, intent).setup().get();
        TextView info = activity.findViewById(R.id.tvInfo);
        RecyclerView list = activity.findViewById(R.id.rvList);
        String expected = app.getString(R.string.new_app_found_text, LABEL);
        // The info text is filled in once the data has loaded off the main thread, so the main
        // looper is polled until it names the app.
        awaitOnMain(() -> info.getText().toString().equals(expected));
        // Once the prompt has taken the pending package names, the preference holding them must be
        // null.
        assertNull(PrefManager.INSTANCE.getPreferenceManager().pendingNewAppPackageNames());

        // the handle opens to show its sidebar, which the user picks
        clickRow(list, item -> item instanceof HandleHeaderItem && ((HandleHeaderItem) item).getHandle().getId() == sidebar.getParentId());
        // The sub-row is chosen by its model being this sidebar, matched by id.
        clickRow(list, item -> item instanceof HandleSubItem && ((HandleSubItem<?>) item).getModel() instanceof IDBSidebar
                && ((IDBSidebar) ((HandleSubItem<?>) item).getModel()).getId() == sidebar.getId());
        // Picking a sidebar finishes the activity and shows the added toast.
        awaitOnMain(activity::isFinishing);
        assertEquals(app.getString(R.string.new_app_added_to_sidebar), ShadowToast.getTextOfLatestToast());
        assertAppInSidebar();
    }

    @Test
    public void newAppModes() {
        // dialog: the prompt opens at once
        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.Dialog.getId());
        installApp();
        // getNextStartedActivity removes the intent from Robolectric's queue; this matters for the
        // disabled step below, which expects the queue to be empty.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewAppFoundActivity.class.getName(), intent.getComponent().getClassName());
        // The package list travels in the appPackageNames extra, with the new package first.
        assertEquals(PACKAGE, intent.getStringArrayListExtra("appPackageNames").get(0));

        // disabled: nothing happens
        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.Disabled.getId());
        installApp();
        // No new start and no notification is expected; the notification list is empty because
        // this test never used the notification mode.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());

        // auto add: the app goes into the configured sidebar without asking
        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.AutoAdd.getId());
        // Auto add needs the target sidebar id in the preferences; the app then goes in without a
        // prompt.
        PrefManager.INSTANCE.getPreferenceManager().autoAddNewAppSidebarId(sidebar.getId());
        installApp();
        assertEquals(app.getString(R.string.new_app_added_to_sidebar), ShadowToast.getTextOfLatestToast());
        assertAppInSidebar();
    }

    private void assertAppInSidebar() {
        // Items are read sorted by SidebarSorter; the wait succeeds once the sidebar holds exactly
        // one item, and times out after 60 seconds otherwise.
        List<ISidebarItem> items = await(RxDBDataManagerProvider.INSTANCE.get().observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false), l -> l.size() == 1);
        assertEquals(PACKAGE, ((IDBApp) items.get(0)).getPackageName());
    }

    /** A handle with one sidebar, created as the handle and sidebar setup screens do. */
    private static IDBSidebar createSidebar() {
        // The handle is created with an empty list and null, then inserted; the wait requires a
        // positive id, so the sidebar below is not created with an unassigned parent id.
        IDBHandle handle = DBManagerProvider.INSTANCE.getInstance().createHandle(new ArrayList<>(), null);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(handle);
        await(RxDBDataManagerProvider.INSTANCE.get().observeHandles(false), l -> l.contains(handle) && handle.getId() > 0);
        // The sidebar is a normal one, opened by a left swipe and showing all data, and it is
        // likewise awaited until it has a positive id.
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeLeft, AllAppsContactsDataMode.All);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(sidebar);
        await(RxDBDataManagerProvider.INSTANCE.get().observeSidebarsOfHandle(handle.getId(), false), l -> l.contains(sidebar) && sidebar.getId() > 0);
        return sidebar;
    }

    /** The host's part: the app with its launcher activity is installed and announced. */
    private void installApp() {
        // The package gets an ApplicationInfo carrying the label, so lookups by package name
        // return it.
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.nonLocalizedLabel = LABEL;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A Main activity with the MAIN action and LAUNCHER category filter makes the package
        // count as a launchable app with the given label.
        ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = LABEL;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The data URI has the package scheme followed by the package name, the form the receiver
        // reads the name from.
        Intent b = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE));
        // the system delivers it to the manifest's receiver (Robolectric's copy of the manifest
        // filter drops the package scheme, so sendBroadcast would not match it)
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(b))
            receiver.onReceive(app, b);
        // Work that the receiver posted to the main looper runs before the checks that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** clicks the list's row whose item fits, once it is shown */
    private static void clickRow(RecyclerView list, java.util.function.Predicate<Object> fits) {
        // row is a one-element array so the lambda can record the matched index for the click
        // afterwards.
        FastAdapter<?> adapter = (FastAdapter<?>) list.getAdapter();
        int[] row = {-1};
        // Only the first row that fits is checked: the condition holds once that row has a bound
        // view holder, and otherwise polling goes on until it does or the 20 seconds run out.
        awaitOnMain(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++)
                if (fits.test(adapter.getItem(i)))
                    return list.findViewHolderForAdapterPosition(row[0] = i) != null;
            return false;
        });
        // row[0] is the index the wait last recorded, which has a view holder at this point.
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
    }

    /**
     * The first emitted value that fits is returned; blockingFirst blocks the calling thread, and
     * if nothing fits within 60 seconds the timeout error is thrown.
     */
    private static <T> T await(Observable<T> observable, Predicate<T> fits) {
        return observable.filter(fits).timeout(60, TimeUnit.SECONDS).blockingFirst();
    }

    /** Runs the main thread until the condition holds (the data loads on background threads). */
    private static void awaitOnMain(BooleanSupplier condition) {
        // The 20 second deadline is checked before each pass, so the condition is always evaluated
        // at least once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("condition not met within 20 s");
            // Each pass runs queued main-thread work, then sleeps 10 ms so background loading can
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, which stops the wait.
                throw new RuntimeException(e);
            }
        }
    }
}
