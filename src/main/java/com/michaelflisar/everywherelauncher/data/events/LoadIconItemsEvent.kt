/*
 * Event posted by IconPacksImpl.loadIconItems, carrying the list items built for a pack.
 */
package com.michaelflisar.everywherelauncher.data.events

import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem

class LoadIconItemsEvent(
    selectedIconPack: String,
    val items: ArrayList<IFastAdapterItem>
)
