package com.michaelflisar.everywherelauncher.db.events

/**
 * Asks the views of one sidebar (or of all sidebars, sidebarId -1) to refresh.
 */
class UpdateSidebarView(
    val sidebarId: Long,
    val forceUpdate: Boolean,
    val fullUpdate: Boolean,
    val updateShortcuts: Boolean = false,
    val forSidebarId: Long = -1
) : ViewEvent(sidebarId)
