/*
 * Works out a widget's on-screen x, y, width and height in pixels for one orientation. It uses the
 * stored values unless they are -1, which asks for an automatic value. An automatic width or
 * height comes from the widget provider's minimum size, converted from dp and capped to the space
 * a single-item sidebar leaves free. An automatic x or y centers the widget in that space. Each
 * result is computed lazily and kept in a nullable cache field. calculate() must be called with
 * the new screen size whenever it changes, because it empties every cache.
 */
package com.michaelflisar.everywherelauncher.db.calculators

import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppWidgetManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IWidgetCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import kotlin.math.min

class WidgetCalculator(
        private val sidebarCalculator: ISidebarCalculator,
        private val widget: IDBWidget,
        private val handle: IDBHandle,
        private val sidebar: IDBSidebar,
        private val view: View,
        screenSizeArg: Point?,
        private val landscape: Boolean
) : IWidgetCalculator {

    /**
     * Null means not computed yet; clearCache resets all seven fields to null.
     */
    private var cachedX: Int? = null
    private var cachedY: Int? = null
    private var cachedWidth: Int? = null
    private var cachedHeight: Int? = null
    private var cachedTopOffset: Int? = null
    private var cachedLeftOffset: Int? = null
    private var cachedAvailableWidth: Int? = null

    //region Computed Properties

    override fun getHeight(): Int = cachedHeight ?: computeHeight().also { cachedHeight = it }
    private fun computeHeight(): Int {
        // The orientation picks the stored value, and a null stored value throws
        // NullPointerException here.
        val sourceHeight = if (landscape) widget.landscapeHeight!! else widget.portraitHeight!!
        if (sourceHeight == -1) {
            val topOffset = topOffset
            val screenHeight = screenSize!!.y
            // The space below the top offset is the upper bound for an automatic height; for
            // example, a 2000 px screen with a 200 px offset allows at most 1800 px.
            val height = screenHeight - topOffset

            val appWidgetManager = AppWidgetManagerProvider.appWidgetManager
            return appWidgetManager.getProviderInfo(widget.appWidgetId!!).let {
                // Without provider info the widget fills the remaining height; otherwise its
                // minHeight in dp is converted to pixels and then capped.
                if (it == null)
                    screenHeight - topOffset
                else
                    AppProvider.app.convertDpToPixel(it.minHeight.toFloat(), view.context).toInt()
            }.let {
                min(height, it)
            }
        }
        return sourceHeight
    }

    override fun getWidth(): Int = cachedWidth ?: computeWidth().also { cachedWidth = it }
    private fun computeWidth(): Int {
        val sourceWidth = if (landscape) widget.landscapeWidth!! else widget.portraitWidth!!
        if (sourceWidth == -1) {
            val availableWidth = availableWidth

            val appWidgetManager = AppWidgetManagerProvider.appWidgetManager
            return appWidgetManager.getProviderInfo(widget.appWidgetId!!).let {
                // As with height, this falls back to the full available width, or else uses
                // minWidth in pixels capped to it.
                if (it == null)
                    availableWidth
                else
                    AppProvider.app.convertDpToPixel(it.minWidth.toFloat(), view.context).toInt()
            }.let {
                min(availableWidth, it)
            }
        }
        return sourceWidth
    }

    // maximum available width for widget
    private val availableWidth: Int
        get() = cachedAvailableWidth ?: computeAvailableWidth().also { cachedAvailableWidth = it }
    private fun computeAvailableWidth(): Int {
        val screenWidth = screenSize!!.x
        // Only a sidebar whose maxItems is exactly 1 reserves horizontal space: duration plus
        // twice folderLimit, in dp, the same amount computeLeftOffset shifts by.
        if (sidebar.maxItems != 1) {
            return screenWidth
        }
        val pixels = AppProvider.app.convertDpToPixel(
                (sidebar.duration!! + sidebar.folderLimit!! * 2).toFloat(),
                view.context
        )
        return screenWidth - pixels.toInt()
    }

    override fun getX(): Int = cachedX ?: computeX().also { cachedX = it }
    private fun computeX(): Int {
        val sourceX = if (landscape) widget.landscapeX!! else widget.portraitX!!
        if (sourceX == -1) {
            val width = getWidth()
            val availableScreenWidth = availableWidth.toFloat()
            // Centers the widget in the available width, then shifts it past a left sidebar; for
            // example, 1000 px available and a 400 px width give leftOffset + 300.
            return leftOffset + (availableScreenWidth / 2.0f - width.toFloat() / 2.0f).toInt()
        }
        return sourceX
    }

    override fun getY(): Int = cachedY ?: computeY().also { cachedY = it }
    private fun computeY(): Int {
        val sourceY = if (landscape) widget.landscapeY!! else widget.portraitY!!
        if (sourceY == -1) {
            val topOffset = topOffset
            val screenHeight = screenSize!!.y
            val height = getHeight()
            // Centers the widget in the height below topOffset; for example, screen 2000,
            // topOffset 200 and height 600 give 200 + (900 - 300) = 800.
            return topOffset + ((screenHeight - topOffset) / 2.0f - height.toFloat() / 2.0f).toInt()
        }
        return sourceY
    }

    private val leftOffset: Int
        get() = cachedLeftOffset ?: computeLeftOffset().also { cachedLeftOffset = it }
    private fun computeLeftOffset(): Int {
        // This is non-zero only for a single-item sidebar on the left edge, so that x starts after
        // the sidebar.
        return if (sidebar.maxItems == 1 && handle.getSide() == Side.Left) {
            AppProvider.app.convertDpToPixel(
                    (sidebar.duration!! + sidebar.folderLimit!! * 2).toFloat(),
                    view.context
            ).toInt()
        } else
            0
    }

    private val topOffset: Int
        get() = cachedTopOffset ?: computeTopOffset().also { cachedTopOffset = it }
    private fun computeTopOffset(): Int {
        // For a single-item sidebar at the top, the sidebar's item height is reserved above the
        // widget.
        return if (sidebar.maxItems == 1 && handle.getSide() == Side.Top) {
            sidebarCalculator.getItemHeight()
        } else
            0
    }

    // screen size used for all calculations
    private var screenSize: Point? = screenSizeArg

    //endregion

    // /////////////////////
    // IWidgetCalculator
    // /////////////////////

    override fun calculate(screenSize: Point) {
        // Clearing the caches makes every getter recompute against the new screen size.
        clearCache()
        this.screenSize = screenSize
    }

    fun clearCache() {
        cachedX = null
        cachedY = null
        cachedWidth = null
        cachedHeight = null
        cachedTopOffset = null
        cachedLeftOffset = null
        cachedAvailableWidth = null
    }

    override fun debug(info: String) {
    }
}
