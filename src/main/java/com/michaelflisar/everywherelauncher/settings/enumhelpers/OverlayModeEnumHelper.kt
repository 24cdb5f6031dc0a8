package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.OverlayMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for OverlayMode. Titles and both conversions come from OverlayMode's companion,
 * keeping positions aligned.
 */
object OverlayModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = OverlayMode.getTitles().toList()
    override fun valueToId(value: Int) = OverlayMode.getListId(value)
    override fun idToValue(id: Int) = OverlayMode.getListIndex(id)
}
