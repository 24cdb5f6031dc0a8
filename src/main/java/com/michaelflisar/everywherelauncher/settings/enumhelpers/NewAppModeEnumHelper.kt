package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.NewAppMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for NewAppMode. Titles and both conversions come from NewAppMode's companion,
 * keeping positions aligned.
 */
object NewAppModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = NewAppMode.getTitles().toList()
    override fun valueToId(value: Int) = NewAppMode.getListId(value)
    override fun idToValue(id: Int) = NewAppMode.getListIndex(id)
}
