/*
 * Holds one process-wide IActionExecutorHandler in a lateinit field, which must be set before any
 * read, or UninitializedPropertyAccessException is thrown.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object ActionExecutorHandlerProvider {
    private lateinit var instance: IActionExecutorHandler

    var actionExecutorHandler: IActionExecutorHandler
        get() = instance
        set(value) {
            instance = value
        }
}
