/*
 * Works as an RxJava filter over adapter items. A displayed item is unwrapped once into its
 * sidebar item, and that value feeds both the hidden-widget check and the optional predicate.
 */
package com.valdano.everywherelauncher.views

import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.michaelflisar.swissarmy.interfaces.IPredicate
import com.mikepenz.fastadapter.IItem

import io.reactivex.functions.Predicate

// Keeps headers, drops hidden widgets if requested and applies the optional predicate to all other items
internal class SidebarViewStartFiltering2(
  private val hideHiddenWidgets: Boolean,
  private val predicate: IPredicate<ISidebarItem>?
) : Predicate<IItem<*, *>> {
  override fun test(v: IItem<*, *>): Boolean {
    var item: ISidebarItem? = null
    if (v is DisplayedItem) {
      item = v.getItem() as ISidebarItem
      if (hideHiddenWidgets && item is IDBWidget) {
        // isHidden() is force-unwrapped, so a null result throws instead of counting as visible.
        if ((item as IDBWidget).isHidden()!!) {
          return false
        }
      }
    }

    if (v !is DisplayedHeaderItem) {
      // Items that are neither displayed items nor headers reach the predicate as null. Without a
      // predicate, they pass.
      return predicate?.apply(item) ?: true
    } else
      return true
  }
}
