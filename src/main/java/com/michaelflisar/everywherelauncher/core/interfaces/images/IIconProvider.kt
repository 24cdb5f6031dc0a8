package com.michaelflisar.everywherelauncher.core.interfaces.images

import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon

/**
 * Exposes the single iconics icon of an item, and it can never be null.
 */
interface IIconProvider {
    val icon: IIconicsIcon
}
