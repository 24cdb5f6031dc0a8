package com.valdano.everywherelauncher.interfaces;

import android.os.Parcelable;
import android.widget.ImageView;

import com.valdano.everywherelauncher.images.ImageManager;
import com.yahoo.squidb.data.TableModel;

import java.util.List;

/**
 * Implemented by classes acting as Sidebar- and Dummy items
 */
public interface ISidebarItem extends IFolderOrSidebarItem, INameIconProvider, IPageItem, IImageKeyProvider, Parcelable {
    /**
     * Sets the associated parent instance (PK)
     * @param parent    the parent instance (PK)
     * @return  the model containing the value
     */
    TableModel setInternalFKParent(Long parent);

    /**
     * Restated from IFolderOrSidebarItem; it returns the model holding the value so the caller can
     * persist it.
     */
    @Override
    TableModel setSelectedIconPackData(String selectedIconPackData);

    /**
     * Same contract as INameIconProvider.loadIcon. useFallback should be false when several icons
     * share one view, such as a folder preview.
     */
    @Override
    void loadIcon(ImageView containerImageView, ImageView fallbackImageView, List<ImageView> extraImageViews, String dpi, ImageManager.DisplayOptions displayOptions, boolean useFallback, int badgeNumber);
}
