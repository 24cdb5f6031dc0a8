/*
 * Rejects buffered item groups that hold only headers, so a header with nothing after it is
 * dropped.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem
import com.mikepenz.fastadapter.IItem
import io.reactivex.functions.Predicate

internal object DoubleHeaderFilter : Predicate<List<IItem<*>>> {
    override fun test(buf: List<IItem<*>>): Boolean = when {
        // A group of two headers, or a lone header, fails; for example, [header, app] passes.
        buf.size == 2 && (buf[0] is DisplayedHeaderItem && buf[1] is DisplayedHeaderItem) -> false
        buf.size == 1 && (buf[0] is DisplayedHeaderItem) -> false
        else -> true
    }
}
