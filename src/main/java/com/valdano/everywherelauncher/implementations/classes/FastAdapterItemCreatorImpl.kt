/*
 * Builds list entries through the IFastAdapterItemCreator interface, so callers get header and
 * simple items without depending on their concrete classes.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IFastAdapterItemCreator
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.others.SimpleItem

object FastAdapterItemCreatorImpl : IFastAdapterItemCreator {
    override fun getFastAdapterSimpleHeaderItem(
        itemType: Int,
        headerText: String?,
        headerTextTag: Any?,
        withActivityPadding: Boolean
    ): IFastAdapterItem {
        return SimpleHeaderItem(
            itemType,
            headerText,
            headerTextTag,
            withActivityPadding
        )
    }

    override fun createItem(
        item: INameProvider,
        withActivityPadding: Boolean
    ): IFastAdapterItem {
        // apply returns the SimpleItem itself after the setting is made. The flag named for
        // activity padding becomes the item's margin setting.
        return SimpleItem(item).apply {
            setWithMargins(withActivityPadding)
        }
    }
}
