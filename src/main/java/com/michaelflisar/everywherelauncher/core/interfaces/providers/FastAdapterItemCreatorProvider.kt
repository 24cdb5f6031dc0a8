/*
 * Holds one IFastAdapterItemCreator in a lateinit field; a read before the first set throws
 * UninitializedPropertyAccessException, and later sets replace it.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object FastAdapterItemCreatorProvider {
    private lateinit var instance: IFastAdapterItemCreator

    var fastAdapterItemCreator: IFastAdapterItemCreator
        get() = instance
        set(value) {
            instance = value
        }
}
