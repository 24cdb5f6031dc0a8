/*
 * Enumerates the two contact icon shapes, square and circle. Each has a numeric id and a title
 * resource exposed through nameResId, and the companion returns every constant for IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class ContactIconMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Square(0, R.string.contact_icon_type_square),
    Circle(1, R.string.contact_icon_type_circle);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<ContactIconMode> {
        override fun getValues(): Array<ContactIconMode> =
            ContactIconMode.values()
    }
    /**
     * Returns the id as text, so Circle prints "1".
     */
    override fun toString(): String {
        return id.toString()
    }
}
