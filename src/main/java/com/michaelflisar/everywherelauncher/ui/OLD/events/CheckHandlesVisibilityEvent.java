package com.michaelflisar.everywherelauncher.ui.OLD.events;

/**
 * Event with no fields, meaning that handle visibility should be checked again.
 */
public class CheckHandlesVisibilityEvent {
}
