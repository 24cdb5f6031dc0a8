/*
 * Extends IDBImageManager with two calls that show the image of a phone contact or an icon item in
 * a given ImageView. Because options is nullable, callers may pass no display options.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact
import com.michaelflisar.everywherelauncher.db.providers.IDBImageManager

interface IImageManager : IDBImageManager {
    fun displayContactImage(contact: IPhoneContact, options: IDisplayOptions?, imageView: ImageView)
    fun displayIconItemImage(iconItem: IIconItemData, options: IDisplayOptions?, imageView: ImageView)
}
