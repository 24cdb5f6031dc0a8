/*
 * Global IItemManager holder; call setInstance before getInstance, which otherwise throws
 * UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.item.providers

object ItemManagerProvider {
    private lateinit var instance: IItemManager

    fun getInstance() = instance

    fun setInstance(instance: IItemManager) {
        this.instance = instance
    }
}
