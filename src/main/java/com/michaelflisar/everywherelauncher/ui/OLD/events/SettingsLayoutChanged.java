/*
 * Empty class with no fields or methods; only its type distinguishes instances.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events;

public class SettingsLayoutChanged {
}
