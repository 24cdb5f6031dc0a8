/*
 * Empty marker type that IFastAdapterItemProvider exposes as its fastAdapterItem.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.adapter

interface IFastAdapterItem
