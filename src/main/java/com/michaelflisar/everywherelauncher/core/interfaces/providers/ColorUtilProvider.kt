/*
 * Holds the IColorUtil instance in a lateinit field; a read before the first set throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object ColorUtilProvider {
    private lateinit var instance: IColorUtil

    var colorUtil: IColorUtil
        get() = instance
        set(value) {
            instance = value
        }
}
