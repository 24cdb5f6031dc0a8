/*
 * Holds the app-wide IViewUtil; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object ViewUtilProvider {
    lateinit var instance: IViewUtil
}
