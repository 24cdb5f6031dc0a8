/*
 * Builds a handle, a sidebar under it and two apps inside that sidebar through the DB manager,
 * inserts each with the update manager, then reads the items back through the data manager's
 * observables. Inserts are carried out on Rx background threads, so each step blocks in await
 * until the observed list holds the new object and its id is positive. Each child is created only
 * after its parent has an id, because the child takes the parent's id. After reloadAll the same
 * reads are repeated on objects rebuilt from the database.
 */
package com.michaelflisar.everywherelauncher.db;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.IDBManager;
import com.michaelflisar.everywherelauncher.db.providers.IRxDBDataManager;
import com.michaelflisar.everywherelauncher.db.providers.IRxDBUpdateManager;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.michaelflisar.everywherelauncher.db.DbTestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The issue's own test: a sidebar with two items is created through the program's DB manager and
 * update manager (as DialogAddSidebar and ItemManagerImp do) and read back through the Rx data
 * manager, from the stores and, after a reload, from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarItemsTest {

    @Test
    public void sidebarWithTwoItemsIsReadBackThroughTheRxDataManager() {
        IDBManager db = DBManagerProvider.INSTANCE.getInstance();
        IRxDBUpdateManager update = RxDBUpdateManagerProvider.INSTANCE.get();
        IRxDBDataManager data = RxDBDataManagerProvider.INSTANCE.get();

        // The await checks for a positive id as well as list membership, because the handle can
        // serve as a parent only once it has been stored.
        IDBHandle handle = db.createHandle(new ArrayList<>(), true);
        assertNotNull(handle);
        update.insertItem(handle);
        await(data.observeHandles(false), l -> l.contains(handle) && handle.getId() > 0);

        IDBSidebar sidebar = db.createSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight, AllAppsContactsDataMode.All);
        update.insertItem(sidebar);
        await(data.observeSidebarsOfHandle(handle.getId(), false), l -> l.contains(sidebar) && sidebar.getId() > 0);

        // The second app is created and inserted before the first, with position values 1,1
        // against 0,0, so the sorted read-back shows that order follows position rather than
        // insertion order.
        IDBApp second = db.createApp(sidebar.getId(), 1, 1, 0, 0, 0, 0, ParentType.Sidebar, "com.example.second", null, "Second");
        IDBApp first = db.createApp(sidebar.getId(), 0, 0, 0, 0, 0, 0, ParentType.Sidebar, "com.example.first", null, "First");
        update.insertItem(second);
        update.insertItem(first);

        // from the stores: both items, in position order
        List<ISidebarItem> items = await(data.observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false), l -> l.size() == 2 && first.getId() > 0 && second.getId() > 0);
        // The stores' list must hold first ahead of second even though second was inserted first.
        assertEquals(first, items.get(0));
        assertEquals(second, items.get(1));

        // from the database: a reload reads the same sidebar and items back
        data.reloadAll();
        // The predicate s != sidebar skips the instance still cached in the store, so the value
        // accepted is the one rebuilt by the reload.
        IDBSidebar reloaded = await(data.observeSingleSidebar(sidebar.getId(), false), s -> s != sidebar);
        // getParentId is unboxed and cast to long so that assertEquals compares two longs.
        assertEquals(handle.getId(), (long) reloaded.getParentId());
        // Both reference checks make sure neither item is a pre-reload instance before the
        // contents are compared.
        List<ISidebarItem> reloadedItems = await(data.observeSidebarItems(reloaded, SidebarSorter.INSTANCE, false),
                l -> l.size() == 2 && l.get(0) != first && l.get(1) != second);
        assertEquals("com.example.first", ((IDBApp) reloadedItems.get(0)).getPackageName());
        assertEquals("com.example.second", ((IDBApp) reloadedItems.get(1)).getPackageName());
        // The id is kept across the reload, so the database row matches the object that was
        // inserted earlier.
        assertEquals(first.getId(), reloadedItems.get(0).getId());
    }
}
