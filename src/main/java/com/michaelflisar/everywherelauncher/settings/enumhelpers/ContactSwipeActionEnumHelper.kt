/*
 * Lets a settings spinner present ContactSwipeAction choices and convert stored values to rows and
 * back.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for ContactSwipeAction. Titles, valueToId and idToValue all read
 * ContactSwipeAction, so positions stay aligned.
 */
object ContactSwipeActionEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles: List<String> = ContactSwipeAction.getTitles().toList()
    /**
     * valueToId and idToValue must be inverses of each other, or a saved swipe action shows up on
     * the wrong spinner row.
     */
    override fun valueToId(value: Int) = ContactSwipeAction.getListId(value)
    override fun idToValue(id: Int) = ContactSwipeAction.getListIndex(id)
}
