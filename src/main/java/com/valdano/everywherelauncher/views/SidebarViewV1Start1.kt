package com.valdano.everywherelauncher.views

import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider

/**
 * Returns the current debug flag, read again on each invocation.
 */
internal object SidebarViewV1Start1 : () -> Boolean {
    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugEnabled()
    }

}
