/*
 * Lets a settings spinner offer ContactDefaultAction choices and convert between stored values and
 * list rows.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for ContactDefaultAction. Titles, valueToId and idToValue all read
 * ContactDefaultAction, so positions stay aligned.
 */
object ContactDefaultActionEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles: List<String> = ContactDefaultAction.getTitles().toList()
    /**
     * If getListId and getListIndex do not mirror each other, a saved action reopens on a
     * different row from the one the user chose.
     */
    override fun valueToId(value: Int) = ContactDefaultAction.getListId(value)
    override fun idToValue(id: Int) = ContactDefaultAction.getListIndex(id)
}
