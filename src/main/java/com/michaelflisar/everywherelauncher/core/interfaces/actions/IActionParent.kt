/*
 * Parent data for an action; subtitle is its only writable property.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

interface IActionParent {
    val key: String?
    val title2: String?
    var subtitle: String?
    val contactId: Int?
}
