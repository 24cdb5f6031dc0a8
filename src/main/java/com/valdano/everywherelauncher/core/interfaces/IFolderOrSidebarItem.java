package com.valdano.everywherelauncher.core.interfaces;

import com.valdano.everywherelauncher.core.enums.ParentType;
import com.yahoo.squidb.data.TableModel;

/**
 * this interface adds functionality to both ISidebarItem and IFolderItem
 */
public interface IFolderOrSidebarItem extends IPosItem {
    // returns the tableModel for a given IFolderOrSidebarItem
    TableModel getTableModel(String value);

    // returns the name of specified IFolderOrSidebarItem
    String getName();

    Long getParentId();

    /**
     * Says which kind of parent getParentId refers to; the id alone does not tell a folder from a
     * sidebar.
     */
    ParentType getParentType();

    boolean isVisible();

    String getIconName();

    String getIconKey();

    long getSortOrder();

}
