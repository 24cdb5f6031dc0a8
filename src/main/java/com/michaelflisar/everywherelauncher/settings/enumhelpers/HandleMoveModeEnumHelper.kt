/*
 * Lets a settings spinner present HandleMoveMode choices and map stored values to rows and back.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.HandleMoveMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for HandleMoveMode. Titles and both conversions come from HandleMoveMode,
 * keeping positions aligned.
 */
object HandleMoveModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = HandleMoveMode.getTitles().toList()
    /**
     * The conversion to a row position is left to the HandleMoveMode extensions, so this object
     * keeps no table of its own.
     */
    override fun valueToId(value: Int) = HandleMoveMode.getListId(value)
    override fun idToValue(id: Int) = HandleMoveMode.getListIndex(id)
}
