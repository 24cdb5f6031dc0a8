/*
 * Contract for loading images into an ImageView or a Glide Target. It covers resources, apps,
 * folder and sidebar items, contacts, icon-pack icons and placeholders. PC ties loadContact to the
 * implementation's own contact type.
 */
package com.valdano.everywherelauncher.core.interfaces;

import android.widget.ImageView;

import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.images.DisplayOptions;
import com.bumptech.glide.request.target.Target;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.List;

/**
 * This interface implements all functionality needed to load an image according to the style
 */
public interface IImageManager<PC extends IPhoneContact> {
    void loadResourceIcon(int resId,
                          ImageView imageView);

    /**
     * Target is used as a raw type here, so any Target type is accepted.
     */
    void loadResourceTarget(int resId,
                            Target target);

    /**
     * Clears whatever image the loaders above have put into the view.
     */
    void clearImage(ImageView imageView);

    /**
     * subfolder and displayOptions control where the icon comes from and whether it is normalised
     * or shown in grayscale.
     */
    void loadApp(IApp app,
                 String subfolder,
                 DisplayOptions displayOptions,
                 ImageView imageView);

    /**
     * differentSize asks for a size other than the normal icon size.
     */
    void loadFolderItem(IFolderOrSidebarItem iFolderOrSidebarItem,
                        String subfolder,
                        DisplayOptions displayOptions,
                        ImageView imageView,
                        boolean differentSize);

    /**
     * Same as loadFolderItem, plus an IconViewSetup and the folder's subitems for icons built from
     * their children.
     */
    void loadFolderItemWithSetup(IFolderOrSidebarItem iFolderOrSidebarItem,
                                 String subfolder,
                                 DisplayOptions displayOptions,
                                 ImageView imageView,
                                 boolean differentSize,
                                 IconViewSetup setup,
                                 List<IFolderItem> subitems);

    void loadContact(PC contact,
                     ImageView imageView);

    /**
     * color is applied to the icon-pack glyph before it is shown.
     */
    void loadIconPack(IIcon icon,
                      int color,
                      ImageView imageView);

    /**
     * requestedSize gives the size of the placeholder to load.
     */
    void loadPlaceholder(int requestedSize,
                         ImageView imageView);

}
