/*
 * Answers the root manager's question by calling RootUtils.isRooted again on every read.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.michaelflisar.everywherelauncher.core.interfaces.providers.IRootManager
import com.michaelflisar.swissarmy.utils.RootUtils

object RootManagerImpl : IRootManager {

    override val isRooted: Boolean
        get() = RootUtils.isRooted()
}
