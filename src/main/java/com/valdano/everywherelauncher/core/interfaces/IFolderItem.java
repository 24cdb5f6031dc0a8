package com.valdano.everywherelauncher.core.interfaces;

import android.widget.ImageView;

import com.yahoo.squidb.data.TableModel;

/**
 * this interface adds functionality to the IFolderOrSidebarItem interface to comply with FolderItems
 */
public interface IFolderItem extends IFolderOrSidebarItem {
    /**
     * loads the icon of this FolderItem into the given ImageView
     *
     * @param imageView     the ImageView to load the icon into
     * @param iconSubFolder the subFolder of the icon
     * @param differentSize if we want a different size for our icon than the normal one
     */
    void loadIcon(ImageView imageView, String iconSubFolder, boolean differentSize);

    // returns the tableModel for a given IFolderItem
    @Override
    TableModel getTableModel(String value);

    /**
     * Same signature as in ISidebarItem, so a class implementing both interfaces satisfies both
     * with one method.
     */
    TableModel getTableModelByName(String name);

    // returns the name of the given Object
    @Override
    String getName();

    // returns the id of the parent item (folder or sidebar)
    @Override
    Long getParentId();

}
