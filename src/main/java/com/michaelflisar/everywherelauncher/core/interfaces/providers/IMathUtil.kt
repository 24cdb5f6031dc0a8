/*
 * Declares the distance between two angles, with normalizeResult defaulting to false.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IMathUtil {

    fun angleDistance(angle1: Float, angle2: Float, normalizeResult: Boolean = false): Float

}
