/*
 * Enumerates three sort orders: manual, alphabetical, and alphabetical with folders first. Each is
 * paired with an id and a title resource through IEnumWithIdAndName.
 */
package com.michaelflisar.everywherelauncher.db.enums

import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

/**
 * The id is held apart from the ordinal, so reordering constants leaves each id unchanged; a new
 * constant needs an id not yet used.
 */
enum class SidebarSortMode(private val modeId: Int, private val titleResId: Int) : IEnumWithIdAndName {
    Manual(0, R.string.sidebar_sort_mode_manually),
    Alphabetically(1, R.string.sidebar_sort_mode_alphabetically),
    AlphabeticallyFoldersFirst(2, R.string.sidebar_sort_mode_alphabetically_folders_first);

    companion object : IEnumHelper<SidebarSortMode> {
        override fun getValues(): Array<SidebarSortMode> = SidebarSortMode.values()
    }

    override val nameResId: Int get() = titleResId
    override val id: Int get() = modeId
    override fun toString(): String = id.toString()
}
