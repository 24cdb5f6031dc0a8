/*
 * Robolectric tests for how the item manager handles clicks on sidebar items. A tap on an app item
 * starts its launcher activity, and a long press opens a popup. The popup's entries depend on the
 * sidebar type and the user's popup settings, and tapping its remove row deletes the item from the
 * database. The helpers create a sidebar and an app item through the DB manager, then block on the
 * Rx observables until the database shows the change. The popup helpers read the root views held
 * by the shadow window manager: popupEntry climbs from a matching TextView up to its ListView row,
 * and lastPopupTexts reads the adapter of the newest window.
 */
package com.michaelflisar.everywherelauncher.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler;
import com.michaelflisar.everywherelauncher.item.providers.IItemManager;
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Items of a sidebar as the sidebar hands its clicks to the item manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemClickTest {

    /**
     * The package name of both the app item that newApp stores and the launcher activity MAIN, so
     * a click on the item can resolve to MAIN.
     */
    static final String PKG = "com.example.notes";
    static final ComponentName MAIN = new ComponentName(PKG, PKG + ".Main");

    /**
     * The Robolectric application, used as the context for every call and as the owner of the
     * shadow package manager that records started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * One item manager from the provider, used by every test method in this class.
     */
    final IItemManager items = ItemManagerProvider.INSTANCE.getInstance();
    /**
     * Names of the host callbacks, in the order the item manager calls them.
     */
    final List<String> handled = new java.util.ArrayList<>();

    /** The sidebar view's side of a click: it records what the item manager hands back. */
    final IItemClickHandler host = new IItemClickHandler() {
        public void onItemClick(IFolderOrSidebarItem item, View view) { handled.add("item"); }
        public void onFolderClick(IDBFolder folder, View view, boolean reopen) { handled.add("folder"); }
        public void onWidgetClick(IDBWidget widget, boolean reopen) { handled.add("widget"); }
        public void onRefresh() { handled.add("refresh"); }
        public void onClose() { handled.add("close"); }
        // Returning true reports the back press as handled.
        public boolean handleBack(boolean animateBack, boolean isTopLevel) { handled.add("back"); return true; }
    };

    /** The host: an installed app with a launcher activity. */
    void installApp() {
        // addActivityIfNotPresent registers MAIN only once, even if installApp runs twice in the
        // same test.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(MAIN);
        // MAIN with CATEGORY_LAUNCHER marks MAIN as the package's launcher activity, which is the
        // activity clickOnAnAppStartsIt expects the started intent to resolve to.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(MAIN, launcher);
    }

    static IDBSidebar newSidebar() {
        // Defaults to SidebarNormal, the type whose long-press popup offers remove, unlike
        // SidebarAll.
        return newSidebar(SidebarType.SidebarNormal);
    }

    static IDBSidebar newSidebar(SidebarType type) {
        // Builds a sidebar object with a null first argument, a swipe-left trigger and data mode
        // All; nothing is stored yet.
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(null, type, HandleTrigger.SwipeLeft, AllAppsContactsDataMode.All);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(sidebar);
        // Blocks until the observed sidebar list contains the new sidebar and its id is positive.
        // newApp uses that id as the parent, so it must be assigned first. The 60 second timeout
        // ends the wait with a TimeoutException instead of hanging.
        RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false).filter(l -> l.contains(sidebar) && sidebar.getId() > 0)
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
        return sidebar;
    }

    IDBApp newApp(IDBSidebar sidebar) {
        // The app item is parented to the sidebar's id with ParentType.Sidebar, carries package
        // PKG and title "Notes", and has all six numeric arguments at zero.
        IDBApp item = DBManagerProvider.INSTANCE.getInstance().createApp(sidebar.getId(), 0, 0, 0, 0, 0, 0, ParentType.Sidebar, PKG, null, "Notes");
        // The insert is not awaited here; a test that needs the item to be visible waits on
        // observeSidebarItems itself.
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(item);
        return item;
    }

    @Test
    public void clickOnAnAppStartsIt() {
        // The app must be installed before the click so the package can resolve to MAIN.
        installApp();
        IDBSidebar sidebar = newSidebar();
        IDBApp item = newApp(sidebar);

        // A plain, detached View stands in for the clicked row; the ClickEvent returned tells
        // which way the click was handled.
        ClickEvent result = items.handleItemClick(app, sidebar, item, new View(app), 0, host);

        assertEquals(ClickEvent.ItemStarted, result);
        // getNextStartedActivity returns the oldest activity intent the shadow application
        // recorded, or null if none was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started", started);
        // Resolving through the package manager accepts any intent that lands on MAIN, not only
        // one that names MAIN directly.
        assertEquals(MAIN, started.resolveActivity(app.getPackageManager()));
    }

    @Test
    public void longPressPopupRemovesTheItem() {
        installApp();
        // the user's popup settings: no icon group on top, so every entry is a titled row
        PrefManager.INSTANCE.getPrefs().popupShowTopGroup(false);
        IDBSidebar sidebar = newSidebar();
        IDBApp item = newApp(sidebar);
        // Waits until the item appears in the sidebar's sorted item list, so the long press works
        // on a stored item and the final wait has something to see disappear.
        RxDBDataManagerProvider.INSTANCE.get().observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false)
                .filter(l -> l.contains(item)).timeout(60, TimeUnit.SECONDS).blockingFirst();
        // The anchor is added to the window manager so the popup anchors to a view that belongs to
        // a window.
        View anchor = new View(app);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(anchor, new WindowManager.LayoutParams(100, 100));

        ClickEvent result = items.handleItemLongClick(app, sidebar, item, anchor, 0, host);
        // Running the main looper's pending work lets the popup window be added before the tests
        // search the window manager's views.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ClickEvent.PopupOpened, result);
        // Entries are matched by their localized titles, so the lookup follows the app's string
        // resources.
        View remove = popupEntry(app.getString(R.string.popup_remove));
        assertNotNull("no remove entry", remove);
        assertNotNull("no app info entry", popupEntry(app.getString(R.string.popup_app_info)));
        tap(remove);
        // Waits until the item is gone from the sidebar's items; if the remove tap never deletes
        // it, the 60 second timeout fails the test.
        RxDBDataManagerProvider.INSTANCE.get().observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false)
                .filter(l -> !l.contains(item)).timeout(60, TimeUnit.SECONDS).blockingFirst();
    }

    /** The rules of the long-press menu: filled sidebars (all apps) offer no edit or remove; the user's settings hide the store and uninstall entries. */
    @Test
    public void longPressPopupEntriesFollowTheSidebarTypeAndSettings() {
        installApp();
        PrefManager.INSTANCE.getPrefs().popupShowTopGroup(false);
        View anchor = new View(app);
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).addView(anchor, new WindowManager.LayoutParams(100, 100));

        // SidebarAll is a filled sidebar, so its popup must lack remove and edit but still show
        // app info and the store entry.
        IDBSidebar all = newSidebar(SidebarType.SidebarAll);
        items.handleItemLongClick(app, all, newApp(all), anchor, 0, host);
        shadowOf(Looper.getMainLooper()).idle();
        // The popup was just added, so it is the last root that lastPopupTexts reads.
        List<String> shown = lastPopupTexts();
        // On failure, the message lists every entry that was shown.
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.popup_app_info)));
        assertFalse(shown.contains(app.getString(R.string.popup_remove)));
        assertFalse(shown.contains(app.getString(R.string.popup_edit)));
        assertTrue(shown.contains(app.getString(R.string.popup_app_playstore)));

        // Both hide flags are set before the second long press; the finally block sets them back
        // to false even if an assertion fails.
        PrefManager.INSTANCE.getPrefs().hidePlaystoreFromAppsLongPressMenu(true);
        PrefManager.INSTANCE.getPrefs().hideUninstallFromAppsLongPressMenu(true);
        try {
            IDBSidebar normal = newSidebar();
            items.handleItemLongClick(app, normal, newApp(normal), anchor, 0, host);
            shadowOf(Looper.getMainLooper()).idle();
            // The second popup was added after the first, so the last root is now the popup of the
            // normal sidebar.
            shown = lastPopupTexts();
            assertTrue(shown.toString(), shown.contains(app.getString(R.string.popup_remove)));
            assertFalse(shown.contains(app.getString(R.string.popup_app_playstore)));
            assertFalse(shown.contains(app.getString(R.string.popup_app_uninstall)));
        } finally {
            PrefManager.INSTANCE.getPrefs().hidePlaystoreFromAppsLongPressMenu(false);
            PrefManager.INSTANCE.getPrefs().hideUninstallFromAppsLongPressMenu(false);
        }
    }

    /** The entries of the popup list added last (its adapter's rows, shown or scrolled away). */
    List<String> lastPopupTexts() {
        // The shadow of the window service lists the root views added to it, in the order they
        // were added.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> roots = wm.getViews();
        // Searches only the newest root, depth first, for its ListView.
        ListView list = findList(roots.get(roots.size() - 1));
        List<String> out = new java.util.ArrayList<>();
        // Reads the adapter rather than the child views, so rows that are not laid out or are
        // scrolled away still count; each entry is the adapter item's String.valueOf.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    /**
     * Depth-first search that returns the first ListView found, or null. A view that is not a
     * ViewGroup skips the loop because the loop condition tests the type.
     */
    static ListView findList(View v) {
        if (v instanceof ListView)
            return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) v).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** The row of the shown popup's list whose title is text, null when none. */
    View popupEntry(String text) {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View root : wm.getViews()) {
            // contentEquals compares only the characters, so a styled CharSequence with the same
            // letters still matches.
            View v = find(root, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()));
            // Climbs until the view's parent is the ListView, which makes it a row. At the top,
            // getParent returns a non-View and the walk yields null.
            while (v != null && !(v.getParent() instanceof ListView)) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            // A root without a matching row is skipped, and the next root is searched.
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps a row of the popup's list, as the list hands a tap to its item listener. */
    static void tap(View row) {
        // The row must be a direct child of a ListView; popupEntry returns only such views.
        ListView list = (ListView) row.getParent();
        // getPositionForView maps the row to its adapter position, and the id for that position
        // comes from the adapter.
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item click listener directly, the same way a real tap
        // on the row would, without touch events.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Calling a number with a hash (a service code) dials the whole number. */
    @Test
    public void callingANumberWithAHashDialsTheWholeNumber() {
        // ACTION_CALL needs CALL_PHONE, so the permission is granted before the call.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);

        SidebarItemClickUtil.INSTANCE.callPhoneNumber(app, "*100#");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        // In a tel URI an unencoded '#' starts the fragment. Uri.parse("tel:*100#") would give
        // "*100" as its scheme-specific part, so this assertion checks that the whole "*100#" came
        // through as the number.
        assertEquals("*100#", started.getData().getSchemeSpecificPart());
    }
}
