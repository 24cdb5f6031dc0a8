/*
 * Enumerates the default action for a contact: show, call, SMS, email, or ask through a simple
 * dialog. Each has a numeric id and a title resource, and the companion lists all of them.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class ContactDefaultAction(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    ShowContact(0, R.string.contact_action_show_contact),
    Call(1, R.string.contact_action_call),
    SMS(2, R.string.contact_action_sms),
    /**
     * The ids do not follow declaration order: Email holds 4 while DialogSimple holds 3, so
     * ordinal and id differ from here on.
     */
    Email(4, R.string.menu_email),
    DialogSimple(3, R.string.contact_action_ask);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<ContactDefaultAction> {
        override fun getValues(): Array<ContactDefaultAction> =
            ContactDefaultAction.values()
    }
    override fun toString(): String {
        return id.toString()
    }
}
