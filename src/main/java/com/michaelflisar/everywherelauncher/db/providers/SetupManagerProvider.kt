/*
 * Holds one ISetupManager stored by init; calling get before init throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.db.providers

object SetupManagerProvider {
    private lateinit var instance: ISetupManager

    fun init(instance: ISetupManager) {
        this.instance = instance
    }

    fun get(): ISetupManager = instance
}
