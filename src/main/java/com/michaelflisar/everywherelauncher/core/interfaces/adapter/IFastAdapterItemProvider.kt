/*
 * Lets an implementer supply its IFastAdapterItem through one read-only property.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.adapter

interface IFastAdapterItemProvider {
    val fastAdapterItem: IFastAdapterItem
}
