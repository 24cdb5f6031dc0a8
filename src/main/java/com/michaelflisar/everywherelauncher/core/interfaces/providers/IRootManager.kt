/*
 * Exposes whether the device is rooted as a read-only property.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IRootManager {
    val isRooted: Boolean
}
