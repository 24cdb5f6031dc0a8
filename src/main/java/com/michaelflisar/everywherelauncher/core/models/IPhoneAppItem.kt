/*
 * Contract for an installed app entry that can be used in sidebars and folders. loadInfo yields
 * the item as a Single once its name data is resolved. loadInfoInBackground starts the same work
 * without returning a result, and setActivityClassName changes which activity the item targets.
 */
package com.michaelflisar.everywherelauncher.core.models

import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IApp
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem

import io.reactivex.Single

interface IPhoneAppItem : IAddableItem, ITextImageProvider, ISidebarItem, IFolderItem, IFolderOrSidebarItem, IApp {
    fun loadInfoInBackground()
    fun loadInfo(): Single<IPhoneAppItem>

    fun setActivityClassName(className: String?)
}
