/*
 * Event with a nullable sidebar id and an immediate flag, both read-only.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

class SidebarCloseEvent(
    val sidebarId: Long?,
    all: Boolean,
    val immediate: Boolean
)
