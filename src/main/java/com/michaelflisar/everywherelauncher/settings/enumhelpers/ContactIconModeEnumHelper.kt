/*
 * Lets a settings spinner present ContactIconMode choices and map stored values to rows and back.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for ContactIconMode. Titles and both conversions come from
 * ContactIconMode, keeping positions aligned.
 */
object ContactIconModeEnumHelper : ISettingsSpinnerEnumHelper {
    /**
     * The titles list is fixed when the object is first initialized and is not rebuilt afterwards.
     */
    override val titles: List<String> = ContactIconMode.getTitles().toList()
    override fun valueToId(value: Int) = ContactIconMode.getListId(value)
    override fun idToValue(id: Int) = ContactIconMode.getListIndex(id)
}
