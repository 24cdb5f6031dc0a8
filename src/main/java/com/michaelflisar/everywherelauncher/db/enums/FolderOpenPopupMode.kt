/*
 * Enumerates how an opened folder is shown: as a line or as a rectangular popup. Each constant
 * holds a numeric id and a title resource, and the companion passes all constants to IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class FolderOpenPopupMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Line(0, R.string.folder_open_popup_mode_line),
    Popup(1, R.string.folder_open_popup_mode_rectangle);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<FolderOpenPopupMode> {
        override fun getValues(): Array<FolderOpenPopupMode> =
            FolderOpenPopupMode.values()
    }
    /**
     * Returns the id, so Popup prints "1".
     */
    override fun toString(): String {
        return id.toString()
    }
}
