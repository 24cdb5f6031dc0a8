/*
 * Three parent kinds, with ordinals 0 Sidebar, 1 Folder, 2 Handle.
 */
package com.michaelflisar.everywherelauncher.db.enums

enum class ParentType {
    Sidebar,
    Folder,
    Handle
}
