package com.valdano.everywherelauncher.views

import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.mikepenz.fastadapter.IItem

import io.reactivex.functions.Function

// Passes the current filter text on to every displayed item
internal class SidebarViewStartFiltering5(val filterText: String?) : Function<IItem<*, *>, IItem<*, *>> {

  override fun apply(v: IItem<*, *>): IItem<*, *> {
    if (v is DisplayedItem) {
      val item = v
      // Changes the item in place and returns the same instance. A null filterText is passed on as
      // is.
      item.setFilterText(filterText)
    }
    return v
  }
}
