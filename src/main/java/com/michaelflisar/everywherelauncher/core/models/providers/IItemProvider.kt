/*
 * Extends ISimpleItemProvider with a lookup of an app item by package name, which may find nothing
 * and return null. It also has a factory that returns a non-null IIconItem even when the icon data
 * is null.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

import com.michaelflisar.everywherelauncher.core.interfaces.providers.ISimpleItemProvider
import com.michaelflisar.everywherelauncher.core.models.IIconItem
import com.michaelflisar.everywherelauncher.core.models.IIconItemData
import com.michaelflisar.everywherelauncher.core.models.IPhoneAppItem

interface IItemProvider : ISimpleItemProvider {
    fun getPhoneAppItemByPackage(packageName: String): IPhoneAppItem?
    fun createIconItem(iconItemData: IIconItemData?): IIconItem
}
