/*
 * Enumerates the popup mode choices, each with a numeric id and a label resource, exposed through
 * an IEnumHelper companion.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class PopupMode(override val id: Int, @StringRes override val nameResId: Int) : IEnumWithIdAndName
{
    Disabled(0, R.string.deactivated),
    Nougat(1, R.string.popup_mode_nougat),
    Oreo(2, R.string.popup_mode_oreo);

    // Returns the id as text: Oreo prints "2".
    override fun toString() = id.toString()

    companion object : IEnumHelper<PopupMode>
    {
        override fun getValues() = PopupMode.values()
    }
}
