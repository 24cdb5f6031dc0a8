/*
 * Wraps a Kotlin lambda as a Runnable and discards its return value.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

internal class RunnableFunctionAdapter(private val function: () -> Any) : Runnable {
    override fun run() {
        function()
    }
}
