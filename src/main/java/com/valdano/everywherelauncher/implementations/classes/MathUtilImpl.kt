/*
 * Implements the angle distance of the math utility by handing start, end and direction to
 * GestureUtil.angleBetween.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.michaelflisar.everywherelauncher.core.interfaces.providers.IMathUtil
import com.michaelflisar.everywherelauncher.ui.utils.GestureUtil

object MathUtilImpl : IMathUtil {

    override fun angleDistance(start: Float, end: Float, clockwise: Boolean): Float {
        return GestureUtil.angleBetween(start, end, clockwise)
    }
}
