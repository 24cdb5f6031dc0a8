/*
 * Implements IColorUtil by passing each argument, in order, to one ColorUtil member and returning
 * its result unchanged.
 */
package com.valdano.everywherelauncher.implementations.classes

import com.michaelflisar.everywherelauncher.core.interfaces.providers.IColorUtil
import com.michaelflisar.swissarmy.utils.ColorUtil

object ColorUtilImpl : IColorUtil {

    override fun blendColors(from: Int, to: Int): Int = ColorUtil.f(from, to)

    override fun getContrastColor(backgroundColor: Int): Int = ColorUtil.e(backgroundColor)
}
