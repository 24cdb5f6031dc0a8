/*
 * Rejects a buffered window made up only of headers, either one header alone or two headers.
 */
package com.valdano.everywherelauncher.views

import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem
import com.mikepenz.fastadapter.IItem

import io.reactivex.functions.Predicate

internal object SidebarViewStartFiltering3 : Predicate<List<IItem<*, *>>> {
  override fun test(v: List<IItem<*, *>>): Boolean {
    if (v.size == 2) {
      if (v[0] is DisplayedHeaderItem && v[1] is DisplayedHeaderItem) return false
    } else if (v.size == 1) {
      if (v[0] is DisplayedHeaderItem) return false
    }

    // Lists of any other size pass, including empty ones. For example, [header, item] is kept.
    return true
  }
}
