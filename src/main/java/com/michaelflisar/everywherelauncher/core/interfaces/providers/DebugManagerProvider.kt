/*
 * Holds the IDebugManager instance in a lateinit field; set it before reading, or the read throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object DebugManagerProvider {
    private lateinit var instance: IDebugManager

    var debugManager: IDebugManager
        get() = instance
        set(value) {
            instance = value
        }
}
