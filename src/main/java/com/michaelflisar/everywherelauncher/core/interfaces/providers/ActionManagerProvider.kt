/*
 * Holds a single IActionManager in a lateinit field; it must be set before the first read, and a
 * later set replaces it for all readers.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object ActionManagerProvider {
    private lateinit var instance: IActionManager

    var actionManager: IActionManager
        get() = instance
        set(value) {
            instance = value
        }
}
