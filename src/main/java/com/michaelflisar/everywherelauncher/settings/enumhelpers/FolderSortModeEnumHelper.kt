/*
 * Lets a settings spinner present FolderSortMode choices and translate between stored values and
 * rows.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for FolderSortMode. Titles and both conversions come from FolderSortMode,
 * keeping positions aligned.
 */
object FolderSortModeEnumHelper : ISettingsSpinnerEnumHelper {
    override fun valueToId(value: Int) = FolderSortMode.getListId(value)
    override fun idToValue(id: Int) = FolderSortMode.getListIndex(id)
    /**
     * The titles are declared after the conversions, but they are built when the object is
     * initialized, before any call is made.
     */
    override val titles = FolderSortMode.getTitles().toList()
}
