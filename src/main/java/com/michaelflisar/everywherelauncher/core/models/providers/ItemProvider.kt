/*
 * Holds the shared IItemProvider; set instance before any caller reads it.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

object ItemProvider {

    lateinit var instance: IItemProvider

}
