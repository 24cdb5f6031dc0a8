/*
 * A no-argument Boolean function that returns the debug manager's debug-logging flag on each call;
 * ViewReadyIntentLogger passes it to L.b.c.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider

object ViewReadyIntentDebugCheck : () -> Boolean {

    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugLoggingEnabled()
    }
}
