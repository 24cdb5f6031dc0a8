/*
 * Folder-or-sidebar item that also supplies name, icon and image key, and is Parcelable for
 * Intents and Bundles.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.INameIconProvider
import com.michaelflisar.everywherelauncher.core.interfaces.images.IImageKeyProvider

interface ISidebarItem : IFolderOrSidebarItem, INameIconProvider, IImageKeyProvider, Parcelable
