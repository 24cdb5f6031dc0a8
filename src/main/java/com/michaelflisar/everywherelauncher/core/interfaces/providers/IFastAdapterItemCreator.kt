/*
 * Creates adapter items: simple header items whose arguments all have defaults, and items built
 * from an INameProvider, with or without a navigation button.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem

interface IFastAdapterItemCreator {

    /**
     * identifier defaults to -1, title and data to null, and delegateNavigation to false, so a
     * bare call passes no title or data.
     */
    fun getFastAdapterSimpleHeaderItem(identifier: Int = -1, title: String? = null, data: Any? = null, delegateNavigation: Boolean = false): IFastAdapterItem
    fun createItem(item: INameProvider, navigationButton: Boolean): IFastAdapterItem
}
