/*
 * Holds the app-wide IMathUtil; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

object MathUtilProvider {
    lateinit var instance: IMathUtil
}
