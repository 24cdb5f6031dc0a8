/*
 * Linear interpolation helpers; lerpInt truncates toward zero, so lerpInt(0, 3, 0.5f) gives 1.
 */
package com.michaelflisar.everywherelauncher.coreutils.utils

object NumberUtils {

    fun lerpFloat(a: Float, b: Float, fraction: Float) = a + fraction * (b - a)
    fun lerpInt(a: Int, b: Int, fraction: Float) = (a + fraction * (b - a)).toInt()
}
