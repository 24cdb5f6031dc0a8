/*
 * Enumerates the folder sort orders, manual or alphabetical. Each has a numeric id and a title
 * resource exposed as nameResId, and the companion returns every constant through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class FolderSortMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Manual(0, R.string.sidebar_sort_mode_manually),
    Alphabetically(1, R.string.sidebar_sort_mode_alphabetically);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<FolderSortMode> {
        override fun getValues(): Array<FolderSortMode> =
            FolderSortMode.values()
    }
    /**
     * Yields the id as text: Alphabetically prints "1".
     */
    override fun toString(): String {
        return id.toString()
    }
}
