package com.valdano.everywherelauncher.interfaces;

import com.valdano.everywherelauncher.general.BaseDef;
import com.yahoo.squidb.data.TableModel;

/**
 * Interface that is used as base for items which can be contained in a sidebar or folder
 */
public interface IFolderOrSidebarItem extends IPosItem {
    /**
     * The rowId of the entity (SQLite PK)
     * @return  rowId
     */
    long getRowId();

    /**
     * The id of the entity
     * @return  id
     */
    long getId();

    /**
     * Name of the entity as it's displayed to the user
     * @return  display name
     */
    String getDisplayName();

    /**
     * Internal name (unique identifier) of the entity
     * @return  internal name
     */
    String getName();

    /**
     * The associated sidebar/folder to this entity (PK)
     * @return  fk parent
     */
    Long getInternalFKParent();

    /**
     * Sets the associated selected iconpack data for this item
     * @param selectedIconPackData  the selected iconpack data
     * @return  the model containing the value
     */
    TableModel setSelectedIconPackData(String selectedIconPackData);

    /**
     * Gets the associated selected iconpack data for this item
     * @return  selected iconpack data
     */
    String getSelectedIconPackData();

    /**
     * Sets the custom display name
     * @param displayName   the new custom display name
     * @return  the model containing the value
     */
    TableModel setDisplayName(String displayName);

    /**
     * @return  the belonging parent type
     */
    BaseDef.ParentType getParentType();
}
