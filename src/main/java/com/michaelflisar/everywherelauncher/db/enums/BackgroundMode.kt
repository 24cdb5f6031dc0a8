/*
 * Enumerates the background shapes, square or rounded edges. Each holds a numeric id and a private
 * title resource that is exposed as nameResId, and the companion lists every constant via
 * IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class BackgroundMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Square(0, R.string.square),
    RoundEdges(1, R.string.round_edges);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<BackgroundMode> {
        override fun getValues(): Array<BackgroundMode> =
            BackgroundMode.values()
    }
    /**
     * Yields the id as text: RoundEdges gives "1" and Square gives "0".
     */
    override fun toString(): String {
        return id.toString()
    }
}
