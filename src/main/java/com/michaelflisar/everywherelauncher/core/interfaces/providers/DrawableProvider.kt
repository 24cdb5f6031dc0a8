/*
 * Holds one IDrawableProvider in a lateinit field; a read before the first set throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object DrawableProvider {
    private lateinit var instance: IDrawableProvider

    var drawableProvider: IDrawableProvider
        get() = instance
        set(value) {
            instance = value
        }
}
