/*
 * Passes each item through unchanged, but sets the given filter text on every DisplayedItem so it
 * can react to the current query.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.mikepenz.fastadapter.IItem
import io.reactivex.functions.Function

internal class FilterTextApplier(private val text: String) : Function<IItem<*>, IItem<*>> {
    override fun apply(item: IItem<*>): IItem<*> {
        if (item is DisplayedItem) {
            item.setFilter(text)
        }
        return item
    }
}
