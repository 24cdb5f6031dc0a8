/*
 * Holds one IShortcutUtil; a later init replaces it, and get before init throws.
 */
package com.michaelflisar.everywherelauncher.db.providers

object ShortcutUtilProvider {

    private lateinit var instance: IShortcutUtil

    fun init(instance: IShortcutUtil) {
        this.instance = instance
    }

    fun get(): IShortcutUtil = instance
}
