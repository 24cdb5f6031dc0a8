/*
 * Names an icon pack entry for display; all three fields may be null.
 */
package com.michaelflisar.everywherelauncher.core.models

interface IIconPackName {
    val packName : String?
    val displayName : String?
    val isDefault : Boolean?
}
