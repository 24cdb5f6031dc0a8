/*
 * Holds one IVersionManager; init must run before get, else it throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object VersionManagerProvider {
    private lateinit var instance: IVersionManager

    fun get(): IVersionManager = instance

    fun init(instance: IVersionManager) {
        this.instance = instance
    }
}
