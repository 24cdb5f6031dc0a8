/*
 * Event carrying a single read-only focusable flag.
 */
package com.michaelflisar.everywherelauncher.service.interfaces.events

class UpdateOverlayFocusableEvent(val focusable: Boolean)
