/*
 * Gives the three anchor points: top or left, center, and bottom or right. Each has a numeric id
 * and a title string resource, exposed through IEnumWithIdAndName.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarStickMode(private val modeId: Int, private val titleResId: Int) : IEnumWithIdAndName {
    StickToTopLeft(0, R.string.sidebar_stick_mode_top),
    StickToCenter(1, R.string.sidebar_stick_mode_center),
    StickToBottomRight(2, R.string.sidebar_stick_mode_bottom);

    companion object : IEnumHelper<SidebarStickMode> {
        override fun getValues(): Array<SidebarStickMode> = SidebarStickMode.values()
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    /**
     * Returns the id as text, so StickToCenter becomes "1", not its name.
     */
    override fun toString(): String = id.toString()
}
