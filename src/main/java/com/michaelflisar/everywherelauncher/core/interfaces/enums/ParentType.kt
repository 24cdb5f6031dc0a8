/*
 * Kinds of container an item can belong to: Sidebar, Folder or Handle.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

enum class ParentType {
    Sidebar,
    Folder,
    Handle
}
