/*
 * Holds one IRxDBDataManager; get throws until init has set it.
 */
package com.michaelflisar.everywherelauncher.db.providers

object RxDBDataManagerProvider {
    private lateinit var instance: IRxDBDataManager

    fun get(): IRxDBDataManager = instance

    /**
     * A later init replaces the earlier instance.
     */
    fun init(instance: IRxDBDataManager) {
        this.instance = instance
    }
}
