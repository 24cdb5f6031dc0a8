/*
 * Enumerates how contacts are ordered against apps in a mixed list: apps first, contacts first, or
 * normal ordering. Each constant has a numeric id and a title resource, and the companion lists
 * all of them.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class ContactSortMode(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    AppsBeforeContacts(0, R.string.contact_sort_apps_before_contacts),
    ContactsBeforeApps(1, R.string.contact_sort_contacts_before_apps),
    Normal(2, R.string.contact_sort_normally);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<ContactSortMode> {
        override fun getValues(): Array<ContactSortMode> =
            ContactSortMode.values()
    }
    /**
     * Gives the id, so Normal prints "2".
     */
    override fun toString(): String {
        return id.toString()
    }
}
