/*
 * Lists the four top-level action categories, each pairing a fixed numeric id with a title string
 * resource, and exposes each category as a simple header item for a list adapter.
 */
package com.michaelflisar.everywherelauncher.actions

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionMainTypeEnum
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.FastAdapterItemCreatorProvider

enum class ActionMainType(private val typeId: Int, private val titleResId: Int) : IActionMainTypeEnum
{
    MainActions(0, R.string.item_action_maintype_main),
    SpecialItems(1, R.string.item_action_maintype_special_items),
    AndroidActions(2, R.string.item_action_maintype_android),
    SpecialActions(3, R.string.item_action_maintype_special);

    override val nameResId: Int
        get() = titleResId

    override val id: Int
        get() = typeId

    // Builds a new header item on every read, resolving the title through the app context at that
    // moment, so the app must be set up first; the constant itself is attached as the item's data.
    override val fastAdapterItem: IFastAdapterItem
        get() = FastAdapterItemCreatorProvider.fastAdapterItemCreator
                .getFastAdapterSimpleHeaderItem(title = AppProvider.app.getContext().getString(nameResId), data = this)
}
