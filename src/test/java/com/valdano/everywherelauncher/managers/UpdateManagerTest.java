/*
 * Tests the version upgrade steps run by UpdateManager.onAppStart. Each test stores an older shown
 * version, builds any data the step acts on through the database manager, runs the start's update
 * and checks the stored result. The helpers create and persist a handle, sidebars and apps, and
 * stored reads an app back from the database by id.
 */
package com.valdano.everywherelauncher.managers;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.DBManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.IDBManager;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.swissarmy.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The upgrade steps: the app start has set up a fresh install; the test stores an older version
 * and its data, then runs the app start's update as MainApp does.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * The interface view of the database manager; objects are persisted through
     * DBManagerImpl.INSTANCE, which ImplementationsManagerTest checks is the object this provider
     * returns.
     */
    private final IDBManager db = DBManagerProvider.INSTANCE.getInstance();

    @Test
    public void upgradeFromBelow49NumbersOnlyTheSidepagesOwnItems() {
        IDBHandle handle = db.createHandle(new ArrayList<>(), true);
        DBManagerImpl.INSTANCE.persist(handle);
        // Positions 9 and 7 set both x and y. After the upgrade the side page's app is at x 0,
        // while the sidebar's app stays at 7 and 7.
        IDBApp sidepageApp = app(sidebar(handle, SidebarType.SidepageNormal), 9);
        IDBApp sidebarApp = app(sidebar(handle, SidebarType.SidebarNormal), 7);

        // 48 is below 49, so the start's update runs the step under test.
        PrefManager.INSTANCE.getPreferenceManager().versionShown(48);
        UpdateManager.INSTANCE.onAppStart();

        assertEquals(Integer.valueOf(0), stored(sidepageApp).getPosX());
        // the other sidebar's item keeps its place
        assertEquals(Integer.valueOf(7), stored(sidebarApp).getPosX());
        assertEquals(Integer.valueOf(7), stored(sidebarApp).getPosY());
    }

    @Test
    public void upgradeFromBelow162RunsOnTheMainThreadAndStoresTheVersion() {
        // 161 is below 162, so that step runs.
        PrefManager.INSTANCE.getPreferenceManager().versionShown(161);
        UpdateManager.INSTANCE.onAppStart();

        // After the update the shown version must equal what Tools.e returns for the application.
        assertEquals(Tools.e(RuntimeEnvironment.getApplication()), PrefManager.INSTANCE.getPreferenceManager().versionShown());
    }

    private IDBSidebar sidebar(IDBHandle handle, SidebarType type) {
        IDBSidebar sidebar = db.createSidebar(handle.getId(), type, HandleTrigger.SwipeRight, AllAppsContactsDataMode.All);
        DBManagerImpl.INSTANCE.persist(sidebar);
        return sidebar;
    }

    private IDBApp app(IDBSidebar sidebar, int pos) {
        // pos is used for both x and y and in the package name and label, e.g. pos 9 gives
        // com.example.app9, labelled App 9, at 9, 9.
        IDBApp app = db.createApp(sidebar.getId(), pos, pos, 0, 0, 0, 0, ParentType.Sidebar, "com.example.app" + pos, null, "App " + pos);
        DBManagerImpl.INSTANCE.persist(app);
        return app;
    }

    private static IDBApp stored(IDBApp app) {
        // Reads the app again from the database, so the assertions see what the update stored and
        // not the test's own object; a missing id fails the test.
        for (IDBApp a : DBManagerImpl.INSTANCE.getAllApps())
            if (a.getId() == app.getId())
                return a;
        throw new AssertionError("app " + app.getId() + " is gone");
    }
}
