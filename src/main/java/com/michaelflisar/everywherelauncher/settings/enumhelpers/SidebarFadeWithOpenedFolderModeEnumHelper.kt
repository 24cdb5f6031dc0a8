/*
 * Adapts SidebarFadeWithOpenedFolderMode to a settings spinner: titles is built once, on the
 * object's first use, while both conversions are forwarded to the enum's extensions on every call,
 * with no caching.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for SidebarFadeWithOpenedFolderMode. Titles and both conversions come from SidebarFadeWithOpenedFolderMode's companion,
 * keeping positions aligned.
 */
object SidebarFadeWithOpenedFolderModeEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = SidebarFadeWithOpenedFolderMode.getTitles().toList()
    /**
     * Neither conversion checks its input; for an unknown value or id the result is whatever
     * getListId or getListIndex returns, so an out-of-range value is not caught here.
     */
    override fun valueToId(value: Int) = SidebarFadeWithOpenedFolderMode.getListId(value)
    override fun idToValue(id: Int) = SidebarFadeWithOpenedFolderMode.getListIndex(id)
}
