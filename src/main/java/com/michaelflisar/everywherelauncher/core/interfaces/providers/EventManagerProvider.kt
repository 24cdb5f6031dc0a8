/*
 * Holds the IEventManager instance in a lateinit field; it must be set before posting through it,
 * or the read throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object EventManagerProvider {
    private lateinit var instance: IEventManager

    var eventManager: IEventManager
        get() = instance
        set(value) {
            instance = value
        }
}
