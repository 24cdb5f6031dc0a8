/*
 * Defines the two length choices, full height or wrapping the content, each with a numeric id and
 * a string resource for its display name, exposed through IEnumWithIdAndName.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class SidebarLengthMode(private val modeId: Int, private val titleResId: Int) : IEnumWithIdAndName {
    Full(0, R.string.sidebar_length_mode_full_height),
    WrapContent(1, R.string.sidebar_length_mode_wrap_content);

    companion object : IEnumHelper<SidebarLengthMode> {
        override fun getValues(): Array<SidebarLengthMode> = SidebarLengthMode.values()
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    /**
     * Returns the id as text, so Full prints as "0"; valueOf expects the constant name, so it
     * cannot parse this string back.
     */
    override fun toString(): String = id.toString()
}
