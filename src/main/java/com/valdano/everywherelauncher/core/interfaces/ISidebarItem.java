package com.valdano.everywherelauncher.core.interfaces;

import android.os.Parcelable;
import android.widget.ImageView;

import com.yahoo.squidb.data.TableModel;

/**
 * this interface adds functionality to the IFolderOrSidebarItem interface to comply with
 * SidebarItems.
 */

public interface ISidebarItem extends Parcelable, IFolderOrSidebarItem, IImageKeyProvider {

    /**
     * returns the tableModel for a given ISidebarItem if we know the ID
     *
     * @param id the id of the item we search the tableModel for
     * @return the tableModel
     */
    TableModel getTableModelById(Long id);

    /**
     * loads the icon of this SidebarItem into the given ImageView
     *
     * @param imageView     the ImageView to load the icon into
     * @param iconSubFolder the subFolder of the icon
     * @param differentSize if we want a different size for our icon than the normal one
     */
    void loadIcon(ImageView imageView, String iconSubFolder, boolean differentSize, int size);

    // returns the tableModel for a given ISidebarItem with a name
    TableModel getTableModelByName(String name);

    /**
     * return the label associated to this SidebarItem
     *
     * @return the label of sidebarItem
     */
    String getLabel();

    /**
     * gets the image key name
     *
     * @return the image key name
     */
    String getImageKeyName();

}
