package com.valdano.everywherelauncher.views

import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider

/**
 * Reports whether debug mode is on; the flag is read on every call.
 */
internal object SidebarViewV1ShowSidebar1 : () -> Boolean {
    override fun invoke(): Boolean {
        return DebugManagerProvider.debugManager.isDebugEnabled()
    }

}
