/*
 * Marks an adapter item that wraps an IAddableItem.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem

interface IAddableAdapterItem {

    val addableItem : IAddableItem
}
