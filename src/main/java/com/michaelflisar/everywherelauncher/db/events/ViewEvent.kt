/*
 * Open base event addressed to one view id, checked through matches.
 */
package com.michaelflisar.everywherelauncher.db.events

open class ViewEvent(private val viewId: Long) {
    // -1 matches every view
    fun matches(otherId: Long) = viewId == -1L || viewId == otherId
}
