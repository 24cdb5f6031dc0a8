/*
 * Holds one IRxDBUpdateManager; get throws a lateinit error until init runs.
 */
package com.michaelflisar.everywherelauncher.db.providers

object RxDBUpdateManagerProvider {
    private lateinit var instance: IRxDBUpdateManager

    fun get(): IRxDBUpdateManager = instance

    fun init(instance: IRxDBUpdateManager) {
        this.instance = instance
    }
}
