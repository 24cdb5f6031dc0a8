package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.PopupMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for PopupMode. Titles and both conversions come from PopupMode's companion,
 * keeping positions aligned.
 */
object PopupModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = PopupMode.getTitles().toList()
    override fun valueToId(value: Int) = PopupMode.getListId(value)
    override fun idToValue(id: Int) = PopupMode.getListIndex(id)
}
