package com.michaelflisar.everywherelauncher.core.interfaces.images

import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon

/**
 * Exposes the single iconics icon of an item; null when the item shows another kind of icon.
 */
interface IIconProvider {
    val icon: IIconicsIcon?
}
