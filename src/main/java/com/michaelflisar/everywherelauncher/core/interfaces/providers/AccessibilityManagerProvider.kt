/*
 * Holds one process-wide IAccessibilityManager in a lateinit field; reading before the first set
 * throws UninitializedPropertyAccessException.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object AccessibilityManagerProvider {
    private lateinit var instance: IAccessibilityManager

    var accessibilityManager: IAccessibilityManager
        get() = instance
        set(value) {
            instance = value
        }
}
