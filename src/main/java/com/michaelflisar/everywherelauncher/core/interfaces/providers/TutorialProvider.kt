/*
 * Holds the shared ITutorial; reading an unassigned instance throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object TutorialProvider {
    lateinit var instance: ITutorial
}
