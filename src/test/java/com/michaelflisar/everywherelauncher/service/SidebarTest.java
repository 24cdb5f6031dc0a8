/*
 * Fills the program's database with handles, sidebars, apps and folders through
 * ServiceTestSupport, starts OverlayService, then opens sidebars either by a simulated swipe on a
 * handle's window or by posting a HandleEvent on the event manager. Results are read from the
 * overlay windows held by the shadow window manager: their visibility, the names in their list
 * adapter, the grid's span count, the T9 filter and the folder popup. The tests insert their data
 * before startService, except where an item added to a running overlay is checked, and each step
 * idles the main looper so the database's background delivery reaches the views. The static
 * helpers take the support object or a window, so other test classes can call them.
 */
package com.michaelflisar.everywherelauncher.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarGrid;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar_sidepage.SettSidebarOpenPosition;
import com.michaelflisar.everywherelauncher.settings.custom.TwoNumberSetting;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider;
import com.michaelflisar.settings.settings.BaseSetting;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.valdano.everywherelauncher.views.FolderView_v1;
import com.valdano.everywherelauncher.views.SidebarView_v1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.michaelflisar.everywherelauncher.settings.CustomOrGlobalSettingTest.saved;
import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Opening a sidebar or side page from a handle gesture, filtering it, closing it. */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {

    /**
     * Built anew for each test; its constructor deletes the sidebars and handles that earlier
     * tests left in the shared stores.
     */
    private final ServiceTestSupport s = new ServiceTestSupport();

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Returns the first sidebar window whose row id equals the given sidebar id, or null when no
     * such window was added; tests pass the id of the sidebar they inserted.
     */
    static SidebarView_v1 sidebarWindow(ServiceTestSupport s, long sidebarId) {
        for (View v : s.windows(SidebarView_v1.class))
            if (((SidebarView_v1) v).getRowId() == sidebarId)
                return (SidebarView_v1) v;
        return null;
    }


    /** the host's part: an installed app with a launcher activity (MAIN/LAUNCHER filter) */
    static void installApp(ServiceTestSupport s, String pkg, String label) {
        // The label is a non-localized string, so the package manager can return it without
        // resources; the all-apps test expects exactly these labels in its list.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = app;
        shadowOf(s.app.getPackageManager()).installPackage(pi);
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        // The activity name is built from the package, e.g. "com.example.alpha.Main", and the same
        // name goes into the ComponentName below so the MAIN/LAUNCHER filter is attached to this
        // activity.
        ai.name = pkg + ".Main";
        ai.exported = true;
        ai.applicationInfo = app;
        shadowOf(s.app.getPackageManager()).addOrUpdateActivity(ai);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(s.app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, ai.name), launcher);
    }

    /** the names of the items in the window's list (its adapter: a small host screen lays out only a few) */
    static java.util.List<String> shownNames(View window) {
        // The adapter is cast to one of two types, FastAdapter or FastScrollIndicatorAdapter; any
        // other adapter type fails with ClassCastException. Items that are not DisplayedItem are
        // skipped, so only the named items count.
        RecyclerView.Adapter<?> adapter = find(window, RecyclerView.class).getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter instanceof com.mikepenz.fastadapter.FastAdapter ? ((com.mikepenz.fastadapter.FastAdapter<?>) adapter).getItem(i)
                    : ((com.michaelflisar.everywherelauncher.ui.adapters.FastScrollIndicatorAdapter<?>) adapter).getAdapterItem(i);
            if (item instanceof com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem)
                names.add(((com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem) item).getItem().getName());
        }
        // Sorting makes the assertions independent of display order: an adapter holding "Launcher"
        // then "Added" still equals ["Added", "Launcher"].
        java.util.Collections.sort(names);
        return names;
    }

    static void back(View window) {
        // A complete key press, down then up, is sent to the window's root view; the idle
        // afterwards lets the resulting close reach the window.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ServiceTestSupport.idle(10);
    }

    @Test
    public void swipeOnHandleOpensSidebarAndBackClosesIt() {
        // the host's part: the launcher's own icon (an item without activity shows its app's icon)
        shadowOf(s.app.getPackageManager()).setApplicationIcon(s.app.getPackageName(), s.app.getDrawable(com.valdano.everywherelauncher.R.mipmap.icon));
        // The handle is enabled and its sidebar answers SwipeRight; the app item names the test
        // app's own package and no activity, which is why that package's application icon is set
        // just above.
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance().createApp(sidebar.getId(), 0, 0, 0, 0, 1, 1,
                ParentType.Sidebar, s.app.getPackageName(), null, "Launcher"));
        // All data is in the database before the start, so the service's first load already
        // contains the handle, the sidebar and the item.
        s.startService();
        SidebarView_v1 window = sidebarWindow(s, sidebar.getId());
        assertNotNull("the sidebar's window is added", window);
        assertEquals("closed at start", View.GONE, window.getVisibility());

        // 250 px to the right, in ten steps of 25 px, matching the SwipeRight trigger; handleView
        // finds the handle's window by id.
        ServiceTestSupport.swipe(s.handleView(handle.getId()), 250, 0);
        ServiceTestSupport.idle(30);
        assertEquals("the swipe opens the sidebar", View.VISIBLE, window.getVisibility());
        assertEquals("its item is listed", java.util.Collections.singletonList("Launcher"), shownNames(window));
        // Checks the first laid-out row: its ImageView must hold a drawable, here the application
        // icon set at the start.
        assertNotNull("with its app's icon", find(find(window, RecyclerView.class).getChildAt(0), android.widget.ImageView.class).getDrawable());
        assertEquals("the handle hides while its sidebar is open", View.GONE, s.handleView(handle.getId()).getVisibility());

        // The back press goes to the sidebar window itself, not to the handle.
        back(window);
        ServiceTestSupport.idle(10);
        assertEquals("back closes it", View.GONE, window.getVisibility());
        assertEquals("the handle shows again", View.VISIBLE, s.handleView(handle.getId()).getVisibility());

        // This item is inserted while the overlay runs; after reopening it appears next to the
        // first one, and sorting gives ["Added", "Launcher"].
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance().createApp(sidebar.getId(), 1, 0, 0, 0, 1, 1,
                ParentType.Sidebar, s.app.getPackageName(), null, "Added"));
        ServiceTestSupport.swipe(s.handleView(handle.getId()), 250, 0);
        ServiceTestSupport.idle(30);
        assertEquals("an item added while the overlay runs is listed", java.util.Arrays.asList("Added", "Launcher"), shownNames(window));
    }

    @Test
    public void sidebarItemsAreSizedToTheSidebar() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        for (int i = 0; i < 3; i++)
            RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance().createApp(sidebar.getId(), i, 0, 0, 0, 1, 1,
                    ParentType.Sidebar, s.app.getPackageName(), null, "Launcher" + i));
        s.startService();
        // Posting the HandleEvent directly opens the sidebar without going through the touch
        // handling of the handle view.
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(30);
        RecyclerView list = find(sidebarWindow(s, sidebar.getId()), RecyclerView.class);
        // getChildCount counts only laid-out rows, so 3 means every one of the three items fit on
        // the host's screen.
        assertEquals("all three items fit on the screen (labels of a few lines)", 3, list.getChildCount());
        for (int i = 0; i < 3; i++)
            assertEquals("an item (icon and its paddings) is as wide as the sidebar", list.getWidth(), list.getChildAt(i).getWidth());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sidebarsOwnGridAndOpenPositionShapeTheOpenedSidebar() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        for (int i = 0; i < 4; i++)
            RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance().createApp(sidebar.getId(), i, 0, 0, 0, 1, 1,
                    ParentType.Sidebar, s.app.getPackageName(), null, "Launcher" + i));
        // the sidebar's settings page: its own scroll position on open, its own 2 columns and 3 rows
        Object data = SettingsManagerProvider.INSTANCE.getInstance().getSidebarInfo(sidebar);
        // Each setting is first switched to the sidebar's own value instead of the global one, and
        // each change is followed by saved(sidebar), a helper from the settings tests.
        new SettSidebarOpenPosition().createSetting().applyCustomEnabled(null, data, true);
        saved(sidebar);
        BaseSetting grid = new SettSidebarGrid().createSetting();
        grid.applyCustomEnabled(null, data, true);
        saved(sidebar);
        // The current grid value is read, changed to value1 = 2 and value2 = 3, then written back;
        // only the column count (2) is asserted below.
        TwoNumberSetting.Data cells = (TwoNumberSetting.Data) grid.getCurrentValue(data, false);
        cells.value1 = 2;
        cells.value2 = 3;
        grid.applyValue(null, data, false, cells);
        saved(sidebar);
        s.startService();
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(30);
        SidebarView_v1 window = sidebarWindow(s, sidebar.getId());
        assertNotNull("the sidebar's window is added", window);
        assertEquals(View.VISIBLE, window.getVisibility());
        RecyclerView list = find(window, RecyclerView.class);
        // The span count of 2 comes from value1 set above.
        assertEquals("its own columns", 2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void handleEventOpensOnlyTheSidebarOfItsHandleAndTrigger() {
        IDBHandle handle = s.addHandle(true);
        IDBHandle other = s.addHandle(true);
        // Two sidebars on one handle with different triggers and one on another handle with the
        // same trigger, so opening must match both handle id and trigger.
        IDBSidebar right = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        IDBSidebar tap = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.Tap);
        IDBSidebar otherRight = s.addSidebar(other.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        s.startService();

        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.Tap));
        ServiceTestSupport.idle(20);
        assertEquals(View.VISIBLE, sidebarWindow(s, tap.getId()).getVisibility());
        assertEquals(View.GONE, sidebarWindow(s, right.getId()).getVisibility());
        assertEquals(View.GONE, sidebarWindow(s, otherRight.getId()).getVisibility());
        // Closes the tap sidebar so that every sidebar is closed before the next event.
        back(sidebarWindow(s, tap.getId()));

        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(other.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(20);
        assertEquals(View.VISIBLE, sidebarWindow(s, otherRight.getId()).getVisibility());
        assertEquals(View.GONE, sidebarWindow(s, right.getId()).getVisibility());
        assertEquals(View.GONE, sidebarWindow(s, tap.getId()).getVisibility());

        // The other handle has no SwipeLeft sidebar; the right sidebar of the first handle must
        // stay closed as well.
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(other.getId(), HandleTrigger.SwipeLeft));
        ServiceTestSupport.idle(20);
        assertEquals("a trigger without a sidebar opens nothing", View.GONE, sidebarWindow(s, right.getId()).getVisibility());
    }

    @Test
    public void allAppsPageListsInstalledAppsAndT9KeysFilterThem() {
        installApp(s, "com.example.alpha", "Alpha");
        installApp(s, "com.example.beta", "Beta");
        IDBHandle handle = s.addHandle(true);
        // An all-apps side page in AppsOnly mode lists installed launcher apps, which include the
        // test app itself as "Everywhere Launcher".
        IDBSidebar page = s.addSidebar(handle.getId(), SidebarType.SidepageAll, HandleTrigger.SwipeRight, AllAppsContactsDataMode.AppsOnly);
        s.startService();
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(30);
        SidebarView_v1 window = sidebarWindow(s, page.getId());
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals("the two apps and the launcher itself", java.util.Arrays.asList("Alpha", "Beta", "Everywhere Launcher"), shownNames(window));

        // "25" on the T9 keys: A-L of "Alpha" (2, 5), not "Beta" (2, 3)
        window.findViewById(R.id.tvT92).performClick();
        // After keys 2 and 5 only "Alpha" remains; "Beta" and "Everywhere Launcher" drop out.
        window.findViewById(R.id.tvT95).performClick();
        ServiceTestSupport.idle(20);
        assertEquals(java.util.Collections.singletonList("Alpha"), shownNames(window));
        // One backspace is clicked; the list is then expected to hold all three names again.
        window.findViewById(R.id.ivT9Backspace).performClick();
        ServiceTestSupport.idle(20);
        assertEquals(3, shownNames(window).size());
    }

    /** the host's part: a finger taps the view */
    static void tap(View v) {
        // A down and an up at (5, 5), 50 ms apart, with no movement in between; the idle
        // afterwards lets the click's effects arrive.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        ServiceTestSupport.idle(20);
    }

    @Test
    public void folderInTheSidebarOpensItsPopupWithItsItemsAndLaunchingOneClosesIt() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        // The folder opens as a popup; it is inserted and the looper idled before folder.getId()
        // is used as the app's parent.
        IDBFolder folder = DBManagerProvider.INSTANCE.getInstance().createFolder(sidebar.getId(), 0, 0, 0, 0, 1, 1, "Tools",
                FolderStyle.Folder, FolderOpenPopupMode.Popup, true, 3, 3);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(folder);
        ServiceTestSupport.idle(10);
        // With ParentType.Folder the app belongs to the folder, not to the sidebar, so the sidebar
        // lists only "Tools".
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance().createApp(folder.getId(), 0, 0, 0, 0, 1, 1,
                ParentType.Folder, s.app.getPackageName(), null, "Launcher"));
        s.startService();
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(20);
        SidebarView_v1 window = sidebarWindow(s, sidebar.getId());
        assertEquals(java.util.Collections.singletonList("Tools"), shownNames(window));

        // The first row of the sidebar list is the folder, the only item in it.
        tap(find(window, RecyclerView.class).getChildAt(0));
        java.util.List<View> folders = s.windows(FolderView_v1.class);
        assertEquals("the folder opens in its own window", 1, folders.size());
        assertEquals(folder.getId(), (long) ((FolderView_v1) folders.get(0)).getRowId());
        assertEquals(View.VISIBLE, folders.get(0).getVisibility());
        assertEquals("the sidebar closes behind it", View.GONE, window.getVisibility());
        assertEquals(java.util.Collections.singletonList("Launcher"), shownNames(folders.get(0)));

        // Tapping the folder's only app; afterwards the folder window must be removed from the
        // window manager, not just hidden.
        tap(find(folders.get(0), RecyclerView.class).getChildAt(0));
        ServiceTestSupport.idle(20);
        assertEquals("the folder closes with its sidebar", 0, s.windows(FolderView_v1.class).size());
    }

    @Test
    public void rebuiltViewsNoLongerMatchTheActionSidebarsOfAnEarlierLoad() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar action = s.addSidebar(handle.getId(), SidebarType.SidebarAction, HandleTrigger.Tap);
        // The views manager is built without the service; Observable.never() delivers no updates,
        // so only the two createViews calls decide its state.
        com.michaelflisar.everywherelauncher.service.viewmanagers.SidebarViewsManager views =
                new com.michaelflisar.everywherelauncher.service.viewmanagers.SidebarViewsManager(io.reactivex.Observable.never());
        views.createViews(new View(s.app), java.util.Collections.singletonList(action), java.util.Collections.singletonList(handle));
        assertNotNull(views.findActionSidebar(new HandleEvent(handle.getId(), HandleTrigger.Tap)));

        // the action sidebar was deleted: the views are rebuilt from the new data
        views.destroyViews();
        // After destroyViews the views are created from an empty sidebar list, so a lookup that
        // still found the action sidebar could only come from the first load.
        views.createViews(new View(s.app), java.util.Collections.<IDBSidebar>emptyList(), java.util.Collections.singletonList(handle));
        org.junit.Assert.assertNull("the deleted action sidebar no longer answers its trigger",
                views.findActionSidebar(new HandleEvent(handle.getId(), HandleTrigger.Tap)));
    }
}
