/*
 * Lists the three scroll positions used on open (start, end, or the remembered last one), each
 * carrying a fixed id and a title string resource exposed through IEnumWithIdAndName.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarOpenPosition(private val modeId: Int, private val titleResId: Int) :
    IEnumWithIdAndName {
    ScrollToStart(0, R.string.setting_sidebar_scroll_position_on_open_start),
    ScrollToEnd(1, R.string.setting_sidebar_scroll_position_on_open_end),
    RememberLastPosition(2, R.string.setting_sidebar_scroll_position_on_open_remember);

    companion object : IEnumHelper<SidebarOpenPosition> {
        /**
         * Returns values() in declaration order, which here matches ascending ids 0 to 2; each
         * call yields a fresh array.
         */
        override fun getValues(): Array<SidebarOpenPosition> = SidebarOpenPosition.values()
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    override fun toString(): String = id.toString()
}
