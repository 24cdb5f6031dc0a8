/*
 * Defines the two icon modes for an action folder: shown or hidden. Each mode pairs a numeric id
 * with a string resource for its display title, and the companion exposes every constant through
 * IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class ActionFolderIconMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Icon(0, R.string.action_folder_icon_mode_icon),
    Hidden(1, R.string.action_folder_icon_mode_hidden);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<ActionFolderIconMode> {
        override fun getValues(): Array<ActionFolderIconMode> =
            ActionFolderIconMode.values()
    }
    /**
     * Prints the id rather than the constant name, so Hidden becomes "1".
     */
    override fun toString(): String {
        return id.toString()
    }
}
