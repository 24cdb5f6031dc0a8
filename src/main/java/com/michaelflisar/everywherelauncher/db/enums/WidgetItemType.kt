/*
 * Two plain constants without ids or resources, so only name and ordinal tell them apart.
 */
package com.michaelflisar.everywherelauncher.db.enums

enum class WidgetItemType {
    Openable,
    AlwaysShown
}
