/*
 * Two item display modes used inside the app: Editable and Small.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

enum class InAppDisplayItemMode {
    Editable,
    Small
}
