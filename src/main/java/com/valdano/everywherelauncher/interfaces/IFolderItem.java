/*
 * Contract for items shown in folders. It repeats the accessors inherited from
 * IFolderOrSidebarItem and adds a loadIcon that takes one ImageView, a density string, display
 * options and a fallback flag, unlike INameIconProvider's loadIcon, which takes several views.
 */
package com.valdano.everywherelauncher.interfaces;

import android.widget.ImageView;

import com.valdano.everywherelauncher.images.ImageManager;
import com.yahoo.squidb.data.TableModel;

/**
 * Implemented by classes acting as items for folders
 */

public interface IFolderItem extends IFolderOrSidebarItem {
    @Override
    String getName();

    @Override
    Long getInternalFKParent();

    @Override
    String getSelectedIconPackData();

    @Override
    String getDisplayName();

    @Override
    TableModel setSelectedIconPackData(String selectedIconPackData);

    @Override
    TableModel setDisplayName(String displayName);

    @Override
    long getId();

    void loadIcon(ImageView imageView, String density, ImageManager.DisplayOptions displayOptions, boolean useFallback);
}
