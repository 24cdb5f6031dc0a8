/*
 * Global IShortcutManager holder; call setInstance before getInstance, which otherwise throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.item.providers

object ShortcutManagerProvider {
    private lateinit var instance: IShortcutManager

    fun getInstance() = instance

    fun setInstance(instance: IShortcutManager) {
        this.instance = instance
    }
}
