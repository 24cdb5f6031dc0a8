/*
 * Holds the IApplication instance in a lateinit field; a read before the first set throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object AppProvider {
    private lateinit var instance: IApplication

    var app: IApplication
        get() = instance
        set(value) {
            instance = value
        }
}
