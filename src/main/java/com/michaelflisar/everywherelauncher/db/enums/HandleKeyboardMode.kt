/*
 * Enumerates how a handle behaves relative to the keyboard, default or behind. Each has a numeric
 * id and a title resource, and the companion returns every constant through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class HandleKeyboardMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Default(0, R.string.handle_keyboard_mode_default),
    /**
     * Behind uses id 2; no constant here is assigned id 1.
     */
    Behind(2, R.string.handle_keyboard_mode_behind);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<HandleKeyboardMode> {
        override fun getValues(): Array<HandleKeyboardMode> =
            HandleKeyboardMode.values()
    }
    override fun toString(): String {
        return id.toString()
    }
}
