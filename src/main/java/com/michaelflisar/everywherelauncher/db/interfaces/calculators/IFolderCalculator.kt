/*
 * calculate takes the screen size and returns nothing, so its results are read from the side,
 * position and size getters.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.calculators

import android.graphics.Point
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side

interface IFolderCalculator {

    fun calculate(screenSize: Point)

    fun getSize(withPadding: Boolean): Int

    fun getX(): Int
    fun getWidth(): Int

    fun debug(tag: String)

    fun getSide(): Side

    fun getHeight(): Int
    fun getY(): Int
}
