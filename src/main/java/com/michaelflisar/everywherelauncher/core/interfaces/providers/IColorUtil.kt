/*
 * Declares helpers that derive a contrast color and blend two colors.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

interface IColorUtil {

    fun getContrastColor(color: Int): Int
    fun blendColors(from: Int, to: Int): Int

}
