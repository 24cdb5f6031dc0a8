/*
 * Mutable X and Y positions, each of which may be null.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

interface IPosItem {
    var posX: Int?
    var posY: Int?
}
