/*
 * Pairs an action's name with an integer accessibility action id.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

interface IAccessibilityAction {
    val name: String

    fun accessibilityActionId(): Int
}
