/*
 * Decides whether a displayed item stays in the list. Headers always stay, sticky widgets can be
 * dropped, and other items go through the current text filter held in a shared reference.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.mikepenz.fastadapter.IItem
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref

/**
 * filterRef is read on every test, so replacing its element changes the filtering without building
 * a new predicate.
 */
internal class FilterPredicate<T>(
    private val excludeStickyWidgets: Boolean,
    private val filterRef: Ref.ObjectRef<((ISidebarItem?) -> Boolean)?>
): Predicate<IItem<*>> {
    override fun test(item: IItem<*>): Boolean {
        var sidebarItem: ISidebarItem? = null
        if (item is DisplayedItem) {
            sidebarItem = item.item as ISidebarItem
            // When excludeStickyWidgets is true, sticky widgets are dropped before the
            // text filter runs.
            if (excludeStickyWidgets) {
                // sticky must not be null for widgets here, or the !! throws.
                if (sidebarItem is IDBWidget && sidebarItem.sticky!!) {
                    return false
                }
            }
        }
        return if (item is DisplayedHeaderItem) {
            true
        } else if (filterRef.element != null){
            // For items that are not a DisplayedItem, the filter receives null.
            filterRef.element!!.invoke(sidebarItem)
        } else {
            true
        }
    }
}
