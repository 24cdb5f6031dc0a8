/*
 * Marker event class with no fields, so posting an instance is the whole message.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

class PausedByEventStateChangedEvent
