/*
 * Describes an icon source, either a URI or an icon pack key, with its title, and can draw itself
 * into an ImageView using optional display options.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.net.Uri
import android.widget.ImageView

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions

interface IIconItemData {
    val iconPackName: IIconPackName?
    fun getIconKey(): String?
    val iconPackPackageName: String?
    fun loadIcon(imageView: ImageView, displayOptions: IDisplayOptions?)
    val uri: Uri?
    val title: String?

    fun isCustom(): Boolean
    fun isEmpty() : Boolean
}
