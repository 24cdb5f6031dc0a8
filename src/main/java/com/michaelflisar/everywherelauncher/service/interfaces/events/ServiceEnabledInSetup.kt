/*
 * Singleton marker event with no state, so every post shares one instance.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

object ServiceEnabledInSetup
