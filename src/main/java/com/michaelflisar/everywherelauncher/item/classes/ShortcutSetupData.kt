/*
 * Holds request id, position and package name; ShortcutEvent reads position and package.
 */
package com.michaelflisar.everywherelauncher.item.classes

class ShortcutSetupData(
    val requestId: Int,
    val posX: Int,
    val posY: Int,
    val packageName: String
)
