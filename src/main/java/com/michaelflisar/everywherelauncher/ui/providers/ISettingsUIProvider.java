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

    IDBSidebar toDBSidebar(Object item);

    IFolderOrSidebarItem toFolderOrSidebarItem(Object item);
}
