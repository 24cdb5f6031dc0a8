/*
 * Describes an item that exposes an optional package and class name, plus a display name.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

interface IActivityItem {

    val packageName: String?
    val className: String?

    fun name(): String
}
