/*
 * Defines the two drawing styles, bar and arc, each mapped to an id and a string resource for its
 * label.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarStyle(private val modeId: Int, private val titleResId: Int) : IEnumWithIdAndName {
    Bar(0, R.string.sidebar_style_bar),
    Arc(1, R.string.sidebar_style_arc);

    companion object : IEnumHelper<SidebarStyle> {
        override fun getValues(): Array<SidebarStyle> = SidebarStyle.values()
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    /**
     * Returns the id as text, so Arc becomes "1" rather than "Arc"; string templates and logs show
     * the number.
     */
    override fun toString(): String = id.toString()
}
