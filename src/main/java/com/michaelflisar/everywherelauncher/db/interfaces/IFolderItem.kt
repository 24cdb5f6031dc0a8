/*
 * A folder-or-sidebar item that also loads its icon into an ImageView with display options.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions

interface IFolderItem : IFolderOrSidebarItem {
    fun loadIcon(imageView: ImageView, key: String, options: IDisplayOptions, animate: Boolean)
}
