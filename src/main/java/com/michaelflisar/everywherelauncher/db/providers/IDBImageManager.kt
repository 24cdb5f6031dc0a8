/*
 * Extends ISimpleImageManager with icon loading for folder and sidebar items and with widget
 * previews. Images go either straight into an ImageView or into an IGlideTarget. bindImage types
 * its glide and registry parameters as Any, so its signature names no library type.
 */
package com.michaelflisar.everywherelauncher.db.providers

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideTarget
import com.michaelflisar.everywherelauncher.core.interfaces.images.IIconViewSetup
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISimpleImageManager
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget

interface IDBImageManager : ISimpleImageManager {

    /**
     * The only loader taking an IIconViewSetup and a list of already loaded IFolderItem; both may
     * be null.
     */
    fun loadIcon(item: IFolderOrSidebarItem, packName: String?, options: IDisplayOptions?, imageView: ImageView, useCustomIcon: Boolean, iconViewSetup: IIconViewSetup?, loadedItems: List<IFolderItem>?)
    fun loadIconView(item: IFolderOrSidebarItem, extra: String?, options: IDisplayOptions?, imageView: ImageView, useCustomIcon: Boolean)
    /**
     * Delivers the drawable to a target instead of a view, for callers that handle the result
     * themselves.
     */
    fun loadIconInto(item: IFolderOrSidebarItem, extra: String?, options: IDisplayOptions?, target: IGlideTarget<Drawable>, useCustomIcon: Boolean)
    fun loadWidgetPreview(widget: IDBWidget, options: IDisplayOptions?, imageView: ImageView)
    fun bindImage(context: Context, glide: Any, registry: Any)
    /**
     * color is nullable, so a resource image can be loaded without one.
     */
    fun loadResourceImage(resId: Int, imageView: ImageView, color: Int?)
}
