/*
 * Implemented by items that report a non-null package name, such as shortcuts.
 */
package com.michaelflisar.everywherelauncher.db.interfaces

interface ISidebarItemWithPackage {
    fun getPackageName(): String
}
