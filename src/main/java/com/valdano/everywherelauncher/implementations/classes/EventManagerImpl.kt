/*
 * Passes every posted event unchanged to BusManager.postEvent and returns whatever that call
 * returns.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.valdano.everywherelauncher.bus.BusManager
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IEventManager

object EventManagerImpl : IEventManager {

    override fun post(event: Any) = BusManager.postEvent(event)

}
