/*
 * Robolectric tests of the broadcast receivers for boot, screen off, user switch and package
 * changes, run against a service started through ServiceTestSupport. Each test sets preferences,
 * sends a broadcast through the application and runs the main looper. It then checks the started
 * service intents, the sidebar window's visibility, the activities started or the sidebar items
 * loaded from the database. The package tests also cover the new-app modes and the auto-remove
 * setting.
 */
package com.michaelflisar.everywherelauncher.service;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.NewAppMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent;
import com.valdano.everywherelauncher.activities.NewAppFoundActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The receivers (boot, screen, package, user switch) and the new-app handling behind the package receiver. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own helper.
     */
    private final ServiceTestSupport s = new ServiceTestSupport();

    @After
    public void tearDown() {
        s.stop();
    }

    private void broadcast(Intent intent) {
        // sendBroadcast only queues delivery; idle(10) then runs the receivers and the work they
        // post.
        s.app.sendBroadcast(intent);
        ServiceTestSupport.idle(10);
    }

    private void clearStartedServices() {
        while (s.nextStartedServiceAction() != null) ;
    }

    @Test
    public void bootStartsServiceOnlyWhenEnabledAndAllowed() {
        PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(false);
        // With the service disabled, a boot broadcast must start nothing.
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull("disabled: no start", s.nextStartedServiceAction());

        PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled(true);
        // Once enabled, the same boot broadcast must start the service with the "START" action.
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("enabled: the service is started", "START", s.nextStartedServiceAction());

        // The overlay permission is withdrawn while the service stays enabled, so turning the
        // service off in the third case is the receiver's doing.
        ShadowSettings.setCanDrawOverlays(false);
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull("overlay permission gone: no start", s.nextStartedServiceAction());
        assertFalse("and the service is switched off", PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
    }

    @Test
    public void screenOffClosesTheOpenSidebar() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        s.startService();
        // Posting a HandleEvent for the SwipeRight trigger opens the sidebar without touch input;
        // idle(20) lets the window appear.
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(20);
        // The sidebar window is looked up once and reused, so the screen-off check reads the same
        // window.
        View window = SidebarTest.sidebarWindow(s, sidebar.getId());
        assertEquals(View.VISIBLE, window.getVisibility());
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void screenOffKeepsTheSidebarWhenTheSettingSaysSo() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        s.startService();
        // The setting is changed after the service has started and before the sidebar opens.
        PrefManager.INSTANCE.getPrefs().closeSidebarsOnScreenOff(false);
        EventManagerProvider.INSTANCE.getEventManager().post(new HandleEvent(handle.getId(), HandleTrigger.SwipeRight));
        ServiceTestSupport.idle(20);
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(View.VISIBLE, SidebarTest.sidebarWindow(s, sidebar.getId()).getVisibility());
    }

    @Test
    public void userForegroundRestartsTheRunningService() {
        s.addHandle(true);
        s.startService();
        clearStartedServices();
        // ACTION_USER_FOREGROUND carries the user handle extra, here user 10.
        broadcast(new Intent(Intent.ACTION_USER_FOREGROUND).putExtra("android.intent.extra.user_handle", 10));
        // A running service is restarted with ACTION_RESTART, not started again with a plain
        // START.
        assertEquals(OverlayService.Companion.getACTION_RESTART(), s.nextStartedServiceAction());
    }

    private static Intent packageIntent(String action, String pkg) {
        // Builds a data URI of the form package:<name>, the form the system's package broadcasts
        // use.
        return new Intent(action, Uri.parse("package:" + pkg));
    }

    @Test
    public void newAppIsAddedOrAskedForAsTheSettingSays() {
        // Makes com.example.gamma an installed app with the label Gamma.
        SidebarTest.installApp(s, "com.example.gamma", "Gamma");
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        // New apps go to this sidebar, and the folder id of -1 points to no folder.
        PrefManager.INSTANCE.getPrefs().autoAddNewAppSidebarId(sidebar.getId());
        PrefManager.INSTANCE.getPrefs().autoAddNewAppFolderId(-1L);
        // from Android O on the package broadcasts reach the receiver the running service registers
        s.startService();

        // Disabled mode: adding a package starts no activity and adds no item.
        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.Disabled.getId());
        broadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.gamma"));
        assertNull(shadowOf(s.app).getNextStartedActivity());
        assertEquals(0, RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());

        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.Dialog.getId());
        // Dialog mode starts NewAppFoundActivity, with the package name first in its
        // appPackageNames list.
        broadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.gamma"));
        Intent ask = shadowOf(s.app).getNextStartedActivity();
        assertNotNull("the dialog asks", ask);
        assertEquals(NewAppFoundActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("com.example.gamma", ask.getStringArrayListExtra("appPackageNames").get(0));

        // AutoAdd mode writes the app into the sidebar; the extra idle(10) lets that insert become
        // visible before loading.
        PrefManager.INSTANCE.getPrefs().newAppModeId(NewAppMode.AutoAdd.getId());
        broadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.gamma"));
        ServiceTestSupport.idle(10);
        List<ISidebarItem> items = RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE);
        assertEquals("auto add puts the app into the sidebar", 1, items.size());
        assertEquals("com.example.gamma", ((com.michaelflisar.everywherelauncher.core.interfaces.IApp) items.get(0)).getPackageName());

        // an update of an installed app is no new app
        broadcast(packageIntent(Intent.ACTION_PACKAGE_ADDED, "com.example.gamma").putExtra(Intent.EXTRA_REPLACING, true));
        // Still one item: a broadcast with EXTRA_REPLACING adds no second copy, even in AutoAdd
        // mode.
        assertEquals(1, RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());
    }

    @Test
    public void removedAppLeavesTheSidebarsOnlyWhenAutoRemoveIsOn() {
        IDBHandle handle = s.addHandle(true);
        IDBSidebar sidebar = s.addSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight);
        // The Delta app item is stored directly in the database as a child of the sidebar; no
        // installed package is registered for it.
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance().createApp(sidebar.getId(), 0, 0, 0, 0, 1, 1,
                ParentType.Sidebar, "com.example.delta", null, "Delta"));
        ServiceTestSupport.idle(10);
        // The stored item must be visible before the service starts, so each later count starts
        // from 1.
        assertEquals(1, RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());
        s.startService();

        PrefManager.INSTANCE.getPrefs().autoRemoveUninstalledApps(false);
        // With auto-remove off, a removal keeps the item.
        broadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.delta"));
        assertEquals("setting off: kept", 1, RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());

        PrefManager.INSTANCE.getPrefs().autoRemoveUninstalledApps(true);
        // With auto-remove on, a removal marked EXTRA_REPLACING is an update and still keeps the
        // item.
        broadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.delta").putExtra(Intent.EXTRA_REPLACING, true));
        assertEquals("an update removes nothing", 1, RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());

        // Only a plain removal with auto-remove on deletes the item; idle(10) lets the delete
        // reach the database.
        broadcast(packageIntent(Intent.ACTION_PACKAGE_REMOVED, "com.example.delta"));
        ServiceTestSupport.idle(10);
        assertEquals("uninstalled: removed", 0, RxDBDataManagerProvider.INSTANCE.get().loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());
    }
}
