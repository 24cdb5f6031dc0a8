/*
 * Inserts items into sidebars and folders stored in the database, and removes them, while keeping
 * the two position indexes of the sibling items in order. PosData picks the target slot. That slot
 * is either the end of the current list or, for paged sidebars, explicit values taken from a
 * Bundle. The add methods build the new row through createItem and shift siblings at or after the
 * slot up by one. The remove methods delete the row and shift later siblings down by one. Each
 * shift runs inside a transaction on MainApp.getDB() and ends by posting an UpdateSidebarEvent
 * through BusManager.
 */
package com.valdano.everywherelauncher.managers;

import android.os.Bundle;
import android.util.Log;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.classes.CustomSetupItem;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.FolderOpenPopupMode;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.michaelflisar.lumberjack.L;
import com.yahoo.squidb.data.TableModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SetupManager {
    // --------------------
    // Data Classes
    // --------------------
    public static class PosData {
        /**
         * Portrait slot, written to and compared against an item's getPageIndex.
         */
        public int pos;
        /**
         * Landscape slot, written to and compared against an item's getRowIndex.
         */
        public int posLandscape;

        /**
         * Private, so instances come only from the static factories below.
         */
        private PosData(int pos, int posLandscape) {
            this.pos = pos;
            this.posLandscape = posLandscape;
        }

        public static PosData fromFolder(Folder folder) {
            List<IFolderItem> list = DBManager.loadFolderItems(folder, true, false);
            // Using the item count for both slots appends after the last item. For example, a
            // folder with 4 items yields pos = posLandscape = 4, so no sibling has an index >= 4
            // and nothing gets shifted.
            return new PosData(list.size(), list.size());
        }

        public static PosData fromSidebar(Sidebar sidebar) {
            List<ISidebarItem> list = DBManager.loadSidebarItems(sidebar);
            return new PosData(list.size(), list.size());
        }

        public static PosData fromSidebarBundle(Sidebar sidebar, Bundle extras) {
            // Paged sidebars address fixed slots, so the target comes from the caller's extras.
            // Bundle.getInt returns 0 for a missing key, which puts the item in the first slot.
            // Non-paged sidebars append at the end through fromSidebar.
            if (SidebarEntrySpec.getType(sidebar).isPaged()) {
                int pos = extras.getInt("pos");
                int posLandscape = extras.getInt("posLandscape");
                return new PosData(pos, posLandscape);
            } else {
                return PosData.fromSidebar(sidebar);
            }
        }
    }

    /**
     * Result of the sidebar add and remove calls: the affected item, the sibling list, and lookups
     * of that list by each of the two indexes.
     */
    public static class UpdatedData {
        public ISidebarItem item;
        public List<ISidebarItem> items;
        public HashMap<Integer, ISidebarItem> itemsByPos;
        public HashMap<Integer, ISidebarItem> itemsByPosLandscape;

        public UpdatedData(ISidebarItem item, List<ISidebarItem> items) {
            this.item = item;
            this.items = items;
            itemsByPos = new HashMap<>();
            itemsByPosLandscape = new HashMap<>();
            // When two items share an index, the later one in the list replaces the earlier one in
            // that map.
            for (int i = 0; i < items.size(); i++) {
                ISidebarItem item2 = items.get(i);
                itemsByPos.put(item2.getPageIndex(), item2);
                itemsByPosLandscape.put(item2.getRowIndex(), item2);
            }
        }
    }

    // --------------------
    // ADD
    // --------------------

    private final static IFolderOrSidebarItem createItem(Object o, long parent, ParentType pt, PosData posData, String text) {
        // Dispatches on the exact runtime class, so a subclass of a handled type ends in
        // TypeNotHandledException, and o must be non-null because getClass is called on it. Each
        // branch creates the new row under parent at posData's two slots and returns it.
        IFolderOrSidebarItem i = null;
        if (o.getClass().equals(PhoneAppItem.class)) {
            // Phone App Item
            i = DBManager.addAppItem(parent, posData.pos, posData.posLandscape, pt, ((PhoneAppItem) o).packageName, ((PhoneAppItem) o).activityName, ((PhoneAppItem) o).getIconName());
        } else if (o.getClass().equals(PhoneContact.class)) {
            // Phone Contact Item
            i = DBManager.addCustomItem(parent, posData.pos, posData.posLandscape, pt, CustomItemType.Contact, ((PhoneContact) o).getContactUri().toString(), ((PhoneContact) o).contactId, ((PhoneContact) o).getIconName());
        } else if (o.getClass().equals(CustomItemType.class)) {
            // Add Custom Item
            i = DBManager.addCustomItem(parent, posData.pos, posData.posLandscape, pt, (CustomItemType) o, text, null, ((CustomItemType) o).resolveTitle(text));
        } else if (o.getClass().equals(CustomItem.class)) {
            // Add existing Custom Item
            if (CustomItemEntrySpec.getType((CustomItem) o) == CustomItemType.Contact)
                throw new RuntimeException("SupportType not supported!");
            // Re-adds a non-contact custom item by its type only, passing null for text and data
            // and using the title that resolveTitle(null) gives.
            i = DBManager.addCustomItem(parent, posData.pos, posData.posLandscape, pt, CustomItemEntrySpec.getType((CustomItem) o), null, null, CustomItemEntrySpec.getType((CustomItem) o).resolveTitle(null));
        } else if (o.getClass().equals(CustomSetupItem.class)) {
            // A null value marks a new folder. Its name comes from the string resource, and its
            // style, popup mode, rows and columns come from the app preferences; pt is not passed
            // to addFolder.
            if (((CustomSetupItem) o).value == null) {
                // Add Folder
                i = DBManager.addFolder(parent, posData.pos, posData.posLandscape, MainApp.getContext().getString(R.string.new_folder_name), FolderStyle.fromValue(MainApp.getPrefs().folderDisplayType()), FolderOpenPopupMode.fromValue(MainApp.getPrefs().folderOpenPopupMode()), MainApp.getPrefs().folderRows(), MainApp.getPrefs().folderCols());
            } else if (((CustomSetupItem) o).value instanceof CustomItemType) {
                // Add Custom Item Type
                CustomItemType cit = (CustomItemType) ((CustomSetupItem) o).value;
                i = DBManager.addCustomItem(parent, posData.pos, posData.posLandscape, pt, cit, null, null, cit.resolveTitle(null));
            } else
                throw new TypeNotHandledException();
        } else
            throw new TypeNotHandledException();
        return i;
    }

    static final int compareFolderItems(IFolderItem o1, IFolderItem o2) {
        // Orders by the boxed page index, that is the portrait position; the landscape row index
        // plays no part in the sort.
        return o1.getPageIndex().compareTo(o2.getPageIndex());
    }

    static final int compareSidebarItems(ISidebarItem o1, ISidebarItem o2) {
        return o1.getPageIndex().compareTo(o2.getPageIndex());
    }

    /**
     * The list is loaded before the new row is created, and the contains check keeps that row out
     * of the shift loop, where it would otherwise be moved off its target slot. createItem writes
     * the row before beginTransaction, so only the sibling shifts fall inside the transaction.
     */
    public static UpdatedData addToFolder(Sidebar sidebar, Folder folder, Object o, PosData posData) {
        // get all items
        List<IFolderItem> itemList = DBManager.loadFolderItems(folder, true, false);

        // create new item
        IFolderItem item = (IFolderItem) createItem(o, folder.getId(), ParentType.FolderItem, posData, null);

        // check if item is still contained in list, remove it then...
        if (itemList.contains(item))
            itemList.remove(item);

        // start a transaction
        MainApp.getDB().beginTransaction();

        // increase all pos and posLandscape by 1, that are greater or equal than the current insert pos
        for (int i = 0; i < itemList.size(); i++) {
            IFolderItem fi = itemList.get(i);
            boolean save = false;
            // Example: folder items sit at 0, 1 and 2, and the insert is at pos 1. Items 1 and 2
            // become 2 and 3, item 0 stays, and the new item takes 1. Each index is checked on its
            // own, so an item can move in one orientation and not the other.
            if (fi.getPageIndex() >= posData.pos) {
                fi.setPageIndex(fi.getPageIndex() + 1);
                save = true;
            }
            if (fi.getRowIndex() >= posData.posLandscape) {
                fi.setRowIndex(fi.getRowIndex() + 1);
                save = true;
            }
            // Only rows whose index changed are written back.
            if (save)
                MainApp.getDB().persist((TableModel) fi);
        }

        // add new item and sort list
        itemList.add(item);
        // The sorted list feeds only the debug output below, because the method returns null.
        Collections.sort(itemList, (o1, o2) -> compareFolderItems(o1, o2));
        L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item ADD... [posData.pos = %d, posData.posLandscape = %d]", posData.pos, posData.posLandscape);
        for (int i = 0; i < itemList.size(); i++) {
            IFolderItem fi = itemList.get(i);
            L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item ADD %d: %s (%d | %d)", i + 1, fi.getName(), fi.getPageIndex(), fi.getRowIndex());
        }

        // commit the transaction
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        // The event carries the owning sidebar's id, not the folder's.
        BusManager.post(new UpdateSidebarEvent(sidebar.getId()).setShowFlags(true, false));
        return null;
    }

    /**
     * text is handed to createItem, which uses it only when o is a CustomItemType.
     */
    public static UpdatedData addToSidebar(Sidebar sidebar, Object o, PosData posData, String text) {
        List<ISidebarItem> itemList = DBManager.loadSidebarItems(sidebar);

        // create new item
        ISidebarItem item = (ISidebarItem) createItem(o, sidebar.getId(), ParentType.SidebarItem, posData, text);

        // reload the items, if none were loaded
        if (itemList == null)
            itemList = DBManager.loadSidebarItems(sidebar);

        // check if item is still contained in list, remove it then...
        if (itemList.contains(item))
            itemList.remove(item);

        // start a transaction
        MainApp.getDB().beginTransaction();

        // increase all pos and posLandscape by 1, that are greater or equal than the current insert pos
        SidebarEntrySpec est = SidebarEntrySpec.getType(sidebar);
        // In a paged sidebar siblings keep their slots, and the new item just occupies posData's
        // slot; only non-paged sidebars shift.
        if (!est.isPaged()) {
            for (int i = 0; i < itemList.size(); i++) {
                ISidebarItem fi = itemList.get(i);
                boolean save = false;
                if (fi.getPageIndex() >= posData.pos) {
                    fi.setPageIndex(fi.getPageIndex() + 1);
                    save = true;
                }
                if (fi.getRowIndex() >= posData.posLandscape) {
                    fi.setRowIndex(fi.getRowIndex() + 1);
                    save = true;
                }
                if (save)
                    MainApp.getDB().persist((TableModel) fi);
            }
        }

        // add new item and sort list
        itemList.add(item);
        // Sorting by page index makes the returned UpdatedData list the items in portrait order,
        // with the new item included.
        Collections.sort(itemList, (o1, o2) -> compareSidebarItems(o1, o2));
        L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item ADD... [posData.pos = %d, posData.posLandscape = %d]", posData.pos, posData.posLandscape);

        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        BusManager.post(new UpdateSidebarEvent(sidebar.getId()).setShowFlags(true, false));
        return new UpdatedData(item, itemList);
    }

    // --------------------
    // REMOVE
    // --------------------

    /**
     * @param sidebar        the sidebar, in which the item is located
     * @param itemToBeRemove the item to remove
     */
    public static UpdatedData removeFromSidebar(Sidebar sidebar, ISidebarItem itemToBeRemove) {
        // start a transaction
        MainApp.getDB().beginTransaction();

        // remember the id, if the removed item is a widget
        Long folderId = null;
        // Only when the item is a Widget is its own id handed to the event through addFolderId;
        // for any other item null is passed.
        if (itemToBeRemove instanceof Widget)
            folderId = itemToBeRemove.getId();

        // DELETE from slots at first
        DBManager.deleteItem(itemToBeRemove);

        // only NON paged sidebars need a rearrangement of their items...
        List<ISidebarItem> itemList = DBManager.loadSidebarItems(sidebar);
        // itemList is loaded after deleteItem, so the removed row is not in it and takes no part
        // in the shift.
        SidebarEntrySpec est = SidebarEntrySpec.getType(sidebar);
        if (!est.isPaged()) {
            // decrease all pos and posLandscape by 1, that are greater or equal than the removed item's pos
            for (int i = 0; i < itemList.size(); i++) {
                ISidebarItem item = itemList.get(i);
                boolean save = false;
                // Example: items sit at 0 to 3 and the one at 1 is removed. Items 2 and 3 become 1
                // and 2, closing the gap, and item 0 stays. Portrait and landscape indexes are
                // compared separately against the removed item's own values.
                if (item.getPageIndex() >= itemToBeRemove.getPageIndex()) {
                    item.setPageIndex(item.getPageIndex() - 1);
                    save = true;
                }
                if (item.getRowIndex() >= itemToBeRemove.getRowIndex()) {
                    item.setRowIndex(item.getRowIndex() - 1);
                    save = true;
                }
                if (save)
                    MainApp.getDB().persist((TableModel) item);
            }
        }

        // debug output
        L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item REMOVE...");
        // The list is not re-sorted here, so the log follows the order in which the items were
        // loaded.
        for (int i = 0; i < itemList.size(); i++) {
            ISidebarItem item = itemList.get(i);
            L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item REMOVE %d: %s (%d | %d)", i + 1, item.getName(), item.getPageIndex(), item.getRowIndex());
        }

        // commit the transaction
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        BusManager.post(new UpdateSidebarEvent(sidebar.getId()).addFolderId(folderId));
        // The snapshot pairs the deleted item with the remaining siblings. In a paged sidebar
        // those keep their slots, and the freed slot stays empty.
        return new UpdatedData(itemToBeRemove, itemList);
    }

    /**
     * Takes an ISidebarItem but reloads the folder's IFolderItem list. Unlike removeFromSidebar it
     * has no paged check, so folder siblings are always shifted down.
     */
    public static UpdatedData removeFromFolder(Folder folder, ISidebarItem itemToBeRemove) {
        // start a transaction
        MainApp.getDB().beginTransaction();

        // remember the id, if the removed item is a widget
        Long folderId = null;
        if (itemToBeRemove instanceof Widget)
            folderId = itemToBeRemove.getId();

        // DELETE from slots at first
        DBManager.deleteItem(itemToBeRemove);

        // load all items
        List<IFolderItem> itemList = DBManager.loadFolderItems(folder, true, false);
        // decrease all pos and posLandscape by 1, that are greater or equal than the removed item's pos
        for (int i = 0; i < itemList.size(); i++) {
            IFolderItem item = itemList.get(i);
            boolean save = false;
            // Same rule as for sidebars: an item at or after the removed portrait index moves down
            // one, and the landscape index is handled independently.
            if (item.getPageIndex() >= itemToBeRemove.getPageIndex()) {
                item.setPageIndex(item.getPageIndex() - 1);
                save = true;
            }
            if (item.getRowIndex() >= itemToBeRemove.getRowIndex()) {
                item.setRowIndex(item.getRowIndex() - 1);
                save = true;
            }
            if (save)
                MainApp.getDB().persist((TableModel) item);
        }

        // debug output
        L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item REMOVE...");
        for (int i = 0; i < itemList.size(); i++) {
            IFolderItem item = itemList.get(i);
            L.a(MainApp.getPrefs().advancedDebugging()).a(Log.DEBUG, "Item REMOVE %d: %s (%d | %d)", i + 1, item.getName(), item.getPageIndex(), item.getRowIndex());
        }

        // commit the transaction
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        // The event carries folder.getParentId() rather than the folder's own id, and the method
        // returns null instead of an UpdatedData.
        BusManager.post(new UpdateSidebarEvent(folder.getParentId()).addFolderId(folderId));
        return null;
    }
}
