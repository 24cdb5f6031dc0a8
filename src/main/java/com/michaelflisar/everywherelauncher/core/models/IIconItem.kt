/*
 * An adapter item that exposes the icon data it displays.
 */
package com.michaelflisar.everywherelauncher.core.models

import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem

interface IIconItem: IFastAdapterItem
{
    val iconItemData : IIconItemData
}
