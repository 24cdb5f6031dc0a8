/*
 * Adapts SidebarStyle to a settings spinner: titles is built once, on the object's first use,
 * while both conversions are forwarded to the enum's extensions on every call, with no caching.
 */
package com.michaelflisar.everywherelauncher.settings.enumhelpers

import com.michaelflisar.everywherelauncher.coreutils.extensions.getListId
import com.michaelflisar.everywherelauncher.coreutils.extensions.getListIndex
import com.michaelflisar.everywherelauncher.coreutils.extensions.getTitles
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle
import com.michaelflisar.settings.old.interfaces.ISettingsSpinnerEnumHelper

/**
 * Spinner mapping for SidebarStyle. Titles and both conversions come from SidebarStyle's companion,
 * keeping positions aligned.
 */
object SidebarStyleEnumHelper : ISettingsSpinnerEnumHelper {
    override val titles = SidebarStyle.getTitles().toList()
    /**
     * Neither conversion checks its input; for an unknown value or id the result is whatever
     * getListId or getListIndex returns.
     */
    override fun valueToId(value: Int) = SidebarStyle.getListId(value)
    override fun idToValue(id: Int) = SidebarStyle.getListIndex(id)
}
