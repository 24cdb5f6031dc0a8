/*
 * Lets a settings spinner offer ContactSortMode choices and translate between stored values and
 * list positions.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.ContactSortMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for ContactSortMode. Titles and both conversions come from
 * ContactSortMode, keeping positions aligned.
 */
object ContactSortModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles: List<String> = ContactSortMode.getTitles().toList()
    /**
     * Both directions go through the ContactSortMode extensions, so this object holds no mapping
     * of its own.
     */
    override fun valueToId(value: Int) = ContactSortMode.getListId(value)
    override fun idToValue(id: Int) = ContactSortMode.getListIndex(id)
}
