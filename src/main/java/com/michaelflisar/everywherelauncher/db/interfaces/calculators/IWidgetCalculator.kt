package com.michaelflisar.everywherelauncher.db.interfaces.calculators

import android.graphics.Point

interface IWidgetCalculator {

    /**
     * Returns nothing; position and size are read afterwards through getters.
     */
    fun calculate(screenSize: Point)

    fun getX(): Int
    fun getY(): Int
    fun getWidth(): Int
    fun getHeight(): Int

    fun debug(tag: String)

}
