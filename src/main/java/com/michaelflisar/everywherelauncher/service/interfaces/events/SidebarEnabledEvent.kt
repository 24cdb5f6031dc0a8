/*
 * Stateless singleton event, so receivers can only react to its arrival.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

object SidebarEnabledEvent
