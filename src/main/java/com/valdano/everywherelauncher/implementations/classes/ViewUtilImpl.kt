/*
 * Adapts the IViewUtil interface to the launcher's view helpers. Each method forwards its
 * arguments unchanged and returns the helper's result: four go to ViewUtil, and the text-height
 * measure that takes no context goes to ViewDrawUtil.
 */
package com.valdano.everywherelauncher.implementations.classes

import android.content.Context
import android.graphics.Point
import android.graphics.Rect

import com.valdano.everywherelauncher.utils.ViewDrawUtil
import com.michaelflisar.everywherelauncher.core.interfaces.providers.IViewUtil
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil

object ViewUtilImpl : IViewUtil {

    override fun calcTouchableScreenArea(screen: Point, context: Context): Rect {
        return ViewUtil.getScreenRectForHandle(screen, context)
    }

    override fun calcTopOffsetToTouchableScreenArea(context: Context, isPortrait: Boolean): Int {
        return ViewUtil.getHandleTopOffset(context, isPortrait)
    }

    override fun adjustRect(fullViewRect: Rect, touchableScreenArea: Boolean, offset: Int, context: Context): Rect {
        return ViewUtil.getHandleRect(fullViewRect, touchableScreenArea, offset, context)
    }

    override fun calcTextLayoutHeight(context: Context, text: CharSequence, unit: Int, size: Int, width: Int): Int {
        return ViewUtil.measureTextHeight(context, text, unit, size, width)
    }

    override fun calcTextHeight(text: CharSequence, fontSize: Int): Int {
        // Unlike calcTextLayoutHeight, this takes no context, unit or width, only the text and the
        // font size.
        return ViewDrawUtil.measureTextHeight(text, fontSize)
    }
}
