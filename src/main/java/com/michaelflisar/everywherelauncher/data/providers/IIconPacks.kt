/*
 * Contract for icon pack access, implemented by IconPacksImpl: it lists installed packs keyed by
 * package name, resolves one app's icon from a pack, and starts loading a pack's list items.
 */
package com.michaelflisar.everywherelauncher.data.providers

import androidx.fragment.app.FragmentActivity
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IIconPack

interface IIconPacks {

    fun getIconPacks(): HashMap<String, IIconPack>
    fun getIconItem(
        activity: FragmentActivity,
        iconPackPackageName: String,
        packageName: String,
        actvitiyName: String
    ): IIconItemData?

    fun loadIconItems(selectedIconPack: String)
}
