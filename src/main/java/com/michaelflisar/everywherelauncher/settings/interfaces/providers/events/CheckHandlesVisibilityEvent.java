package com.michaelflisar.everywherelauncher.settings.interfaces.providers.events;

/**
 * Holds no data; only the type of the object identifies the event.
 */
public class CheckHandlesVisibilityEvent {
}
