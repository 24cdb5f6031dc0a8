package com.valdano.everywherelauncher.interfaces;

import android.widget.ImageView;

import com.valdano.everywherelauncher.images.ImageManager;

import java.util.List;

/**
 * Implemented by classes acting as Sidebar- and Dummy items
 */
public interface INameIconProvider {
    /**
     * ISidebarItem also inherits getName from IFolderOrSidebarItem, where it is the unique
     * internal name, not the display name shown to users.
     */
    String getName();

    /**
     * Loads the respective icon passed in dpi to the containerImageView (and fallback image)
     * @param containerImageView    the ImageView the icon should be loaded into
     * @param fallbackImageView     the ImageView for the fallback image
     * @param extraViews            additional ImageViews
     * @param dpi                   the dpi in which the icon should be loaded
     * @param displayOptions        the provided display options
     * @param useFallback           whether the fallback image should be loaded or not (the latter
     *                                  should be the case if multiple icons of a folder etc is loaded in view)
     * @param badgeNumber           the badge number
     */
    void loadIcon(ImageView containerImageView, ImageView fallbackImageView, List<ImageView> extraViews, String dpi, ImageManager.DisplayOptions displayOptions, boolean useFallback, int badgeNumber);
}
