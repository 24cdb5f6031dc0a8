package com.michaelflisar.everywherelauncher.ui.providers;

import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;

import java.util.List;

/**
 * What the settings module needs from the screens: the list items of handles and sidebars and the
 * conversions between list items and database models.
 */
public interface ISettingsUIProvider {
    List<Object> getItems();

    boolean isSelectable(Object item);

    Object createItem(ISidebarItem sidebar);

    Object createFolderItem(int position, ISidebarItem sidebarItem, IFolderItem folderItem, int index);

    /**
     * The same item-changed event for a change made in the settings of an item of the sidebar
     * parent; it refers to no list position, so index is -1.
     */
    default Object createItemEvent(int id, ISidebarItem item, IFolderItem folderItem, IDBSidebar parent) {
        return createFolderItem(id, item, folderItem, -1);
    }

    IDBSidebar toDBSidebar(Object item);

    IFolderOrSidebarItem toFolderOrSidebarItem(Object item);
}
