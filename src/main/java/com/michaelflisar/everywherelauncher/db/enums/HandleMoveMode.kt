/*
 * Enumerates how a handle may be moved: off, horizontally or vertically, or freely. Each constant
 * holds a numeric id and a title resource, and the companion lists every constant through
 * IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class HandleMoveMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    None(0, R.string.handle_move_mode_off),
    HorizontalVertical(1, R.string.handle_move_mode_horizontal_vertical),
    Free(2, R.string.handle_move_mode_freely);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<HandleMoveMode> {
        override fun getValues(): Array<HandleMoveMode> =
            HandleMoveMode.values()
    }
    /**
     * Returns the id, so Free prints "2".
     */
    override fun toString(): String {
        return id.toString()
    }
}
