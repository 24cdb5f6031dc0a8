/*
 * Enumerates what a contact swipe can trigger: nothing, showing, calling, messaging, emailing, or
 * asking via a dialog. Each carries an id and a title resource, and the companion lists them all.
 */
package com.michaelflisar.everywherelauncher.db.enums

import androidx.annotation.StringRes
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumWithIdAndName
import com.michaelflisar.everywherelauncher.db.interfaces.R

enum class ContactSwipeAction(override val id: Int, @StringRes private val titleRes: Int) : IEnumWithIdAndName {
    Nothing(0, R.string.contact_action_nothing),
    /**
     * The ids skip values and are out of order: ShowContact is 3 though declared second, and 5 is
     * unused. After Nothing, no id equals its ordinal.
     */
    ShowContact(3, R.string.contact_action_show_contact),
    CallPrmiary(1, R.string.contact_action_call),
    WritePrimary(2, R.string.contact_action_sms),
    Email(6, R.string.menu_email),
    DialogSimple(4, R.string.contact_action_ask);

    override val nameResId: Int get() = titleRes

    companion object : IEnumHelper<ContactSwipeAction> {
        override fun getValues(): Array<ContactSwipeAction> =
            ContactSwipeAction.values()
    }
    override fun toString(): String {
        return id.toString()
    }
}
