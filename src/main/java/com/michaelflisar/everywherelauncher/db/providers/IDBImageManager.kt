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
     * folderTag, setup and subItems may all be null. subItems is a list of folder items passed
     * alongside the item itself.
     */
    fun loadIcon(item: IFolderOrSidebarItem, folderTag: String?, options: IDisplayOptions, imageView: ImageView, circle: Boolean, setup: IIconViewSetup?, subItems: List<IFolderItem>?)
    fun loadIconView(item: IFolderOrSidebarItem, folderTag: String?, options: IDisplayOptions, imageView: ImageView, circle: Boolean)
    /**
     * Loads into a Glide target instead of an ImageView, for callers that handle the drawable
     * themselves.
     */
    fun loadIconInto(item: IFolderOrSidebarItem, folderTag: String?, options: IDisplayOptions, target: IGlideTarget<Drawable>, circle: Boolean)

    fun loadWidgetPreview(widget: IDBWidget, options: IDisplayOptions, target: ImageView)
    fun bindImage(context: Context, image: Any, title: Any)
    fun loadResourceImage(res: Int, imageView: ImageView, tint: Int?)
}
