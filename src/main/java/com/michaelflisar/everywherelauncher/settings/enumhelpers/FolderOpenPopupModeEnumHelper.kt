/*
 * Lets a settings spinner offer FolderOpenPopupMode choices and map stored values to list
 * positions and back.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for FolderOpenPopupMode. Titles, valueToId and idToValue all read
 * FolderOpenPopupMode, so positions stay aligned.
 */
object FolderOpenPopupModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles: List<String> = FolderOpenPopupMode.getTitles().toList()
    /**
     * The mapping is delegated to the getListId and getListIndex extensions, so the row order is
     * defined there.
     */
    override fun valueToId(value: Int) = FolderOpenPopupMode.getListId(value)
    override fun idToValue(id: Int) = FolderOpenPopupMode.getListIndex(id)
}
