/*
 * Declares one post method that accepts any event object.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IEventManager {
    fun post(event: Any)
}
