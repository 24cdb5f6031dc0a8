package com.michaelflisar.everywherelauncher.ui.events

/**
 * Turns the edit mode of the overlay on or off; sidebarId and folderId name the container the
 * edit mode was started from, -1 if none.
 */
class EditModeEvent(val editMode: Boolean, val sidebarId: Long, val folderId: Long)
