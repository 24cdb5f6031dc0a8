package com.michaelflisar.everywherelauncher.db.interfaces.calculators

import android.graphics.Point

interface IWidgetCalculator {

    /**
     * Returns nothing; width, height, span and padding are read afterwards through getters.
     */
    fun calculate(accuratePoint: Point)

    fun getX(): Int
    fun getY(): Int
    fun getWidth(): Int
    fun getHeight(): Int
    fun getSpan(): Int

    fun getPadding(): Int

    fun debug(tag: String)

}
