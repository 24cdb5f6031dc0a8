/*
 * Entry point for registering an IModelProvider such as ModelManager.
 */
package com.michaelflisar.everywherelauncher.data.providers

object ModelProvider {

    fun register(instance: IModelProvider)
    {
    }
}
