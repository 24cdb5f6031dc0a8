/*
 * Read-only X and Y positions that are never null, unlike IPosItem.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

interface IPosData {
    val posX: Int
    val posY: Int
}
