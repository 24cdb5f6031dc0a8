/*
 * Matches a sidebar item against the query text by a case-insensitive substring search on its key.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.ui.utils.T9Util

internal class SidebarTextMatcher(private val sidebar: IDBSidebar, private val text: String) : (ISidebarItem?) -> Boolean {
    override fun invoke(item: ISidebarItem?): Boolean {
        // A null item or a null key is treated as an empty key.
        var key: String = item?.key ?: ""
        // In T9 mode, the key is turned into T9 digits before the comparison.
        if (sidebar.isT9Mode) {
            key = T9Util.toT9Digits(key)
        }
        // Both sides are lowercased, so outside T9 mode the key "Mail" matches the query "AI".
        return key.toLowerCase().contains(text.toLowerCase())
    }
}
