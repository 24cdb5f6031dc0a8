/*
 * Event type whose private constructor allows no instances outside this class.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events

class SimpleModeChangedEvent private constructor()
