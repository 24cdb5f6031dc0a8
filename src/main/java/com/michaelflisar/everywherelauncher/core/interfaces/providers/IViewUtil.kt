/*
 * Declares view geometry helpers that return Int heights or Rect values. They measure text height,
 * adjust a rectangle and compute the touchable screen area around a Point.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import android.content.Context
import android.graphics.Point
import android.graphics.Rect

interface IViewUtil {
    fun calcTextHeight(text: CharSequence, textSize: Int): Int
    fun calcTextLayoutHeight(context: Context, text: CharSequence, unit: Int, size: Int, width: Int): Int
    fun adjustRect(original: Rect, addX: Boolean, amount: Int, context: Context): Rect
    fun calcTouchableScreenArea(point: Point, context: Context): Rect
    /**
     * ignoreNavbar defaults to false, so calls with only a Context use that default.
     */
    fun calcTopOffsetToTouchableScreenArea(context: Context, ignoreNavbar: Boolean = false): Int
}
