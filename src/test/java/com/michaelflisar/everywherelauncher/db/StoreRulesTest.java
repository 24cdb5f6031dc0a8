/*
 * Checks the store's rules for handles, sidebars, folders and apps: inserts issued back to back,
 * cascading deletes, renumbering after deletes, updates, and copying a handle. Each test builds
 * its own tree with the helpers, which insert through the update manager and then block until the
 * data manager reports the new row with a positive id, because writes run on Rx background
 * threads. Database state is polled through DBManagerImpl's getAll methods with awaitTrue. A
 * reloadAll is then followed by an await whose predicate checks reference inequality, so the items
 * checked come from the database and not from the cached objects.
 */
package com.michaelflisar.everywherelauncher.db;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.IDBManager;
import com.michaelflisar.everywherelauncher.db.providers.IRxDBDataManager;
import com.michaelflisar.everywherelauncher.db.providers.IRxDBUpdateManager;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.michaelflisar.everywherelauncher.db.DbTestUtil.await;
import static com.michaelflisar.everywherelauncher.db.DbTestUtil.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the model of handles, sidebars, folders and items rests on, through the program's DB
 * manager and its Rx update and data managers; the database is checked after the stores reload.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRulesTest {

    /**
     * Fetched from the providers before each test. Each test makes its own handle and checks only
     * rows tied to it, never total counts.
     */
    private IDBManager db;
    private IRxDBUpdateManager update;
    private IRxDBDataManager data;

    @Before
    public void setUp() {
        db = DBManagerProvider.INSTANCE.getInstance();
        update = RxDBUpdateManagerProvider.INSTANCE.get();
        data = RxDBDataManagerProvider.INSTANCE.get();
    }

    /**
     * Inserts a handle and returns only once the data manager lists it with a positive id, so
     * callers can use that id as a parent id.
     */
    private IDBHandle newHandle() {
        IDBHandle handle = db.createHandle(new ArrayList<>(), true);
        update.insertItem(handle);
        await(data.observeHandles(false), l -> l.contains(handle) && handle.getId() > 0);
        return handle;
    }

    /**
     * Works like newHandle for a sidebar under the given handle, but waits on the list of all
     * sidebars rather than on those of one handle.
     */
    private IDBSidebar newSidebar(IDBHandle handle) {
        IDBSidebar sidebar = db.createSidebar(handle.getId(), SidebarType.SidebarNormal, HandleTrigger.SwipeRight, AllAppsContactsDataMode.All);
        update.insertItem(sidebar);
        await(data.observeSidebars(false), l -> l.contains(sidebar) && sidebar.getId() > 0);
        return sidebar;
    }

    /**
     * Creates count apps with position pairs 0 to count-1 and package names ending in their index,
     * and inserts each without waiting, so callers must wait for storage themselves. For example,
     * count 3 gives positions (0,0), (1,1), (2,2) and packages app0 to app2.
     */
    private List<IDBApp> newApps(long parentId, ParentType parentType, int count) {
        List<IDBApp> apps = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            IDBApp app = db.createApp(parentId, i, i, 0, 0, 0, 0, parentType, "com.example.app" + i, null, "App " + i);
            apps.add(app);
            update.insertItem(app);
        }
        return apps;
    }

    /**
     * Matches by id rather than equals, so a row loaded separately still counts as the inserted
     * item. It returns false for an empty list.
     */
    private static boolean stored(IFolderOrSidebarItem item, List<? extends IFolderOrSidebarItem> rows) {
        for (IFolderOrSidebarItem row : rows)
            if (row.getId() == item.getId())
                return true;
        return false;
    }

    @Test
    public void itemsAddedInARowAreAllStored() {
        IDBSidebar sidebar = newSidebar(newHandle());
        // Twelve inserts are issued back to back with no wait between them, so none may be lost
        // while earlier ones are still being written.
        List<IDBApp> apps = newApps(sidebar.getId(), ParentType.Sidebar, 12);

        // Counts only the apps of this sidebar, so rows left by other tests do not change the
        // result.
        awaitTrue(() -> DBManagerImpl.INSTANCE.getAllApps().stream().filter(a -> sidebar.getId() == a.getParentId()).count() == 12);
        data.reloadAll();
        // l.get(0) != apps.get(0) waits for the list rebuilt by reloadAll. After that, each index
        // must hold the id of the app created at that position.
        List<ISidebarItem> items = await(data.observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false), l -> l.size() == 12 && l.get(0) != apps.get(0));
        for (int i = 0; i < 12; i++)
            assertEquals(apps.get(i).getId(), items.get(i).getId());
    }

    @Test
    public void deletingHandlesRemovesTheirSidebarsFoldersAndItems() {
        IDBHandle handle = newHandle();
        IDBSidebar sidebar = newSidebar(handle);
        IDBSidebar second = newSidebar(handle);
        // The folder sits at position 3, after the three sidebar apps added below at positions 0
        // to 2.
        IDBFolder folder = db.createFolder(sidebar.getId(), 3, 3, 0, 0, 0, 0, "Folder", FolderStyle.values()[0], FolderOpenPopupMode.values()[0], false, 3, 3);
        update.insertItem(folder);
        await(data.observeItems(false), l -> l.contains(folder) && folder.getId() > 0);
        List<IDBApp> inSidebar = newApps(sidebar.getId(), ParentType.Sidebar, 3);
        // These apps have the folder as their parent, so their removal shows that deletion reaches
        // items two levels below the handle.
        List<IDBApp> inFolder = newApps(folder.getId(), ParentType.Folder, 2);
        List<IDBApp> all = new ArrayList<>(inSidebar);
        all.addAll(inFolder);
        // One app under the second sidebar, so both of the handle's sidebars have content.
        all.addAll(newApps(second.getId(), ParentType.Sidebar, 1));
        awaitTrue(() -> all.stream().allMatch(a -> stored(a, DBManagerImpl.INSTANCE.getAllApps())));

        // A second handle with its own sidebar, deleted straight after the first, to check that
        // deletes issued back to back are both carried out.
        IDBHandle other = newHandle();
        IDBSidebar otherSidebar = newSidebar(other);

        // two handles deleted in a row, each with its sidebars
        update.deleteItem(handle);
        update.deleteItem(other);

        await(data.observeSidebars(false), l -> !l.contains(sidebar) && !l.contains(second) && !l.contains(otherSidebar));
        // Polls the database: none of the six apps (3 in the sidebar, 2 in the folder, 1 in the
        // second sidebar) may remain, nor the folder, nor any sidebar or handle carrying the
        // deleted handle's id.
        awaitTrue(() -> all.stream().noneMatch(a -> stored(a, DBManagerImpl.INSTANCE.getAllApps()))
                && !stored(folder, DBManagerImpl.INSTANCE.getAllFolders())
                && DBManagerImpl.INSTANCE.getAllSidebars().stream().noneMatch(s -> Long.valueOf(handle.getId()).equals(s.getParentId()))
                && DBManagerImpl.INSTANCE.getAllHandles().stream().noneMatch(h -> h.getId() == handle.getId()));
        // Once the folder has left the stores' item list, none of the apps may be in it either.
        List<IFolderOrSidebarItem> items = await(data.observeItems(false), l -> !l.contains(folder));
        for (IDBApp app : all)
            assertFalse(items.contains(app));
    }

    @Test
    public void deletingItemsRenumbersTheRestOfTheirParent() {
        IDBSidebar sidebar = newSidebar(newHandle());
        // Four apps at positions 0 to 3; the folder added next takes position 4.
        List<IDBApp> apps = newApps(sidebar.getId(), ParentType.Sidebar, 4);
        awaitTrue(() -> apps.stream().allMatch(a -> stored(a, DBManagerImpl.INSTANCE.getAllApps())));
        IDBFolder folder = db.createFolder(sidebar.getId(), 4, 4, 0, 0, 0, 0, "Folder", FolderStyle.values()[0], FolderOpenPopupMode.values()[0], false, 3, 3);
        update.insertItem(folder);
        await(data.observeItems(false), l -> l.contains(folder) && folder.getId() > 0);
        List<IDBApp> inFolder = newApps(folder.getId(), ParentType.Folder, 3);
        awaitTrue(() -> inFolder.stream().allMatch(a -> stored(a, DBManagerImpl.INSTANCE.getAllApps())));

        // Removes the apps at positions 1 and 2 in one call and the first folder app in a second
        // call.
        update.deleteItems(apps.get(1), apps.get(2));
        update.deleteItems(inFolder.get(0));

        // Waits for one row from each call to leave the database before reloading, so the reload
        // reflects both deletions.
        awaitTrue(() -> !stored(apps.get(1), DBManagerImpl.INSTANCE.getAllApps()) && !stored(inFolder.get(0), DBManagerImpl.INSTANCE.getAllApps()));
        data.reloadAll();
        // Expected after renumbering: app 0 stays at 0, app 3 moves from 3 to 1, and the folder
        // moves from 4 to 2.
        List<ISidebarItem> left = await(data.observeSidebarItems(sidebar, SidebarSorter.INSTANCE, false), l -> l.size() == 3 && l.get(0) != apps.get(0));
        assertEquals(apps.get(0).getId(), left.get(0).getId());
        assertEquals(apps.get(3).getId(), left.get(1).getId());
        assertEquals(folder.getId(), left.get(2).getId());
        // Both x and y must equal the new index, matching how they were set at creation.
        for (int i = 0; i < 3; i++) {
            assertEquals(i, (int) left.get(i).getPosX());
            assertEquals(i, (int) left.get(i).getPosY());
        }
        // Loaded directly rather than observed. The folder's two remaining apps move from x 1 and
        // 2 down to 0 and 1.
        List<IFolderItem> leftInFolder = data.loadFolderItemsById(folder.getId(), FolderSorter.INSTANCE);
        assertEquals(2, leftInFolder.size());
        assertEquals(inFolder.get(1).getId(), leftInFolder.get(0).getId());
        assertEquals(0, (int) leftInFolder.get(0).getPosX());
        assertEquals(1, (int) leftInFolder.get(1).getPosX());
    }

    @Test
    public void aChangedSidebarIsStored() {
        IDBSidebar sidebar = newSidebar(newHandle());
        // Two fields are changed on the same object before a single update call, so both must
        // reach the database.
        sidebar.setName("Renamed");
        sidebar.setHandleTrigger(HandleTrigger.SwipeLeft);
        update.updateItem(sidebar, true, null);

        // Polls the database for the new name before reloading, so the reload does not read the
        // old row.
        awaitTrue(() -> DBManagerImpl.INSTANCE.getAllSidebars().stream().anyMatch(s -> s.getId() == sidebar.getId() && "Renamed".equals(s.getName())));
        data.reloadAll();
        // Rejecting the instance that was changed in place makes sure the assertions read values
        // loaded from the database.
        IDBSidebar reloaded = await(data.observeSingleSidebar(sidebar.getId(), false), s -> s != sidebar);
        assertEquals("Renamed", reloaded.getName());
        assertEquals(HandleTrigger.SwipeLeft, reloaded.getHandleTrigger());
    }

    @Test
    public void aCopiedHandleIsDisabledInTheFreeVersionAndTakesItsSidebarsAndItems() {
        IDBHandle handle = newHandle();
        IDBSidebar sidebar = newSidebar(handle);
        List<IDBApp> apps = newApps(sidebar.getId(), ParentType.Sidebar, 2);
        awaitTrue(() -> apps.stream().allMatch(a -> stored(a, DBManagerImpl.INSTANCE.getAllApps())));
        // The source handle starts enabled; the copy is compared against this state.
        assertTrue(handle.isEnabled());

        // blockingGet waits for the copied handle itself; its sidebars and items are awaited
        // separately below.
        IDBHandle copy = update.observeCreateCopy(handle, null, null).blockingGet();

        assertNotEquals(handle.getId(), copy.getId());
        // The copy is not enabled even though its source is.
        assertFalse(copy.isEnabled());
        List<IDBSidebar> copiedSidebars = await(data.observeSidebarsOfHandle(copy.getId(), false), l -> l.size() == 1);
        IDBSidebar copiedSidebar = copiedSidebars.get(0);
        // A new sidebar id and a new item id show that the children were copied rather than moved.
        // The trigger carries over unchanged.
        assertNotEquals(sidebar.getId(), copiedSidebar.getId());
        assertEquals(HandleTrigger.SwipeRight, copiedSidebar.getHandleTrigger());
        List<ISidebarItem> copiedItems = await(data.observeSidebarItems(copiedSidebar, SidebarSorter.INSTANCE, false), l -> l.size() == 2);
        assertEquals("com.example.app0", ((IDBApp) copiedItems.get(0)).getPackageName());
        assertNotEquals(apps.get(0).getId(), copiedItems.get(0).getId());
        // the source keeps its items
        assertEquals(2, data.loadSidebarItems(sidebar, SidebarSorter.INSTANCE).size());
    }
}
