/*
 * Declares a sidebar layout calculator: setScreen takes a screen size as a Point, and the getters
 * return integer counts (spans, columns, rows, visible items), item, icon and text sizes, spacing,
 * offsets, peek and arc radius, several in padded and unpadded form.
 */
package com.michaelflisar.everywherelauncher.db.interfaces.calculators

import android.graphics.Point

interface ISidebarCalculator {

    fun reset()
    fun setScreen(screen: Point)

    fun debug(info: String)

    fun getSpanCount(withPadding: Boolean): Int
    fun getColCount(): Int
    fun getRowCount(): Int
    fun getVisibleCount(): Int

    fun getItemSize(padded: Boolean): Int
    fun getItemSizePadded(): Int
    fun getAvailableSize(padded: Boolean): Int
    fun getAvailableSizePadded(): Int

    fun getItemWidth(): Int
    fun getItemHeight(): Int
    fun getIconSize(): Int
    fun getIconHeight(withPadding: Boolean): Int
    fun getTextHeight(withPadding: Boolean): Int
    fun getSpacing(): Int
    fun getPaddingHalf(): Int

    fun getBaseOffsetX(): Int
    fun getOffsetY(): Int

    fun getPeek(): Int
    fun getArcRadius(): Int
}
