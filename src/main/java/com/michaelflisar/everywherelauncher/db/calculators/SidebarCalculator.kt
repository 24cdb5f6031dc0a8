/*
 * Computes the pixel geometry of a sidebar: item and grid sizes, spans, spacing, padding, text and
 * icon heights, how many items are visible, and the radius and peek of an arc. Each public getter
 * computes its value on first use through a compute method and keeps it in a nullable field, so
 * values build on each other through the getters; for example, the outer size is the padded icon
 * height plus the padded text height. Grid sidebars, left/right sidebars and top/bottom sidebars
 * take separate branches throughout. A non-null screen must be given, through the constructor or
 * setScreen, before any getter that reads screen!!, and reset() must run before cached values are
 * read again after the inputs change.
 */
package com.michaelflisar.everywherelauncher.db.calculators

import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ViewUtilProvider
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber

/**
 * The screen and scale may be null at construction. The scale is read only by getMaxHeight and
 * getMaxWidth, and only when the sidebar is on top.
 */
class SidebarCalculator(
    private val sidebar: IDBSidebar,
    private val handle: IDBHandle,
    private val view: View,
    private var screen: Point?,
    private var scale: Int?
) : ISidebarCalculator {


    /**
     * Every field in this block is a lazily filled cache, where null means not yet computed;
     * reset() sets all of them back to null.
     */
    private var baseOffset: Int? = null
    private var offsetY: Int? = null
    private var availableSpan: Int? = null
    private var availableSpanPadded: Int? = null
    private var itemSize: Int? = null
    private var itemSizePadded: Int? = null

    private var itemWidth: Int? = null
    private var itemHeight: Int? = null
    private var spacing: Int? = null
    private var span: Int? = null
    private var iconSize: Int? = null
    private var paddingHalf: Int? = null
    private var textHeight: Int? = null
    private var visibleCount: Int? = null
    private var colCount: Int? = null
    private var rows: Int? = null
    private var rowCount: Int? = null
    private var peekSize: Int? = null
    private var arcRadius: Int? = null
    private var paddedSpan: Int? = null

    private var outerSize: Int? = null

    /**
     * Summed once at construction and never cleared by reset(), so text padding changes in
     * SetupProvider are not picked up by an existing instance.
     */
    private val padding = SetupProvider.instance.textPaddingTop() + SetupProvider.instance.textPaddingBottom()

    /**
     * Outer size is the extent of one item along the stacking direction, icon plus text, and it
     * feeds the item height, grid size and max height.
     */
    private fun getCachedOuterSize(): Int {
        if (outerSize == null) {
            outerSize = computeOuterSize()
        }
        return outerSize!!
    }

    private fun getCachedPaddedSpan(): Int {
        if (paddedSpan == null) {
            paddedSpan = computePaddedSpan()
        }
        return paddedSpan!!
    }

    /**
     * Only when a scale is set and the sidebar is on top does this clamp scale outer sizes to the
     * screen height; for example, outer 100 and scale 5 on a 1920 screen give 500. Otherwise it
     * returns the full screen height.
     */
    fun getMaxHeight(): Int {
        return if (scale != null && sidebar.isOnTop) {
            val width = getCachedOuterSize()
            Math.min(width * scale!!, screen!!.y)
        } else screen!!.y

    }

    /**
     * Mirrors getMaxHeight along the x axis, using the padded span instead of the outer size.
     */
    fun getMaxWidth(): Int {
        return if (scale != null && sidebar.isOnTop) {
            val width = getCachedPaddedSpan()
            Math.min(width * scale!!, screen!!.x)
        } else screen!!.x

    }

    /**
     * Length of the visible items laid end to end, plus the arc peek only for Arc style when
     * withArc is set; for example, outer 120 with 5 visible gives 600 plus the peek.
     */
    fun getGridSize(withArc: Boolean) =
        (getCachedOuterSize() * getVisibleCount()) + if (withArc && sidebar.sidebarStyle == SidebarStyle.Arc) getPeek() else 0

    /**
     * Sums the padded spans of the visible items, the gaps between them, the screen and status bar
     * offsets, and the arc peek when requested; for example, span 80, 4 items and spacing 10 give
     * 320 + 30 before the offsets.
     */
    fun getTotalWidth(withArc: Boolean): Int {
        val menuOffset = sidebar.getScreenOffset(view.context)
        val statusbarOffset = sidebar.getStatusBarHeight(view.context)
        val spacing = getSpacing()
        val span = getSpanCount(true)
        val sidebarLength = span * getVisibleCount()
        // n items have n - 1 gaps between them.
        val spacingLength = spacing * (getVisibleCount() - 1)
        val radius = if (withArc && sidebar.sidebarStyle == SidebarStyle.Arc) getPeek() else 0
        // the expand delta is calculated but not added to the total width
        val expand =
            AppProvider.app.convertDpToPixel(56f, view.context)
        return sidebarLength + spacingLength + menuOffset + statusbarOffset + radius + 0
    }

    /**
     * Grid and left/right sidebars stack icon and text vertically, so their height is the outer
     * size, while top/bottom items take the padded span. getSide()!! throws if the handle has no
     * side.
     */
    fun computeItemHeight(): Int {
        return if (sidebar.type.isGrid()) {
            getCachedOuterSize()
        } else if (handle.getSide()!!.isLeftOrRight()) {
            getCachedOuterSize()
        } else {
            getCachedPaddedSpan()
        }
    }

    /**
     * The configured icon spacing applies to grids and to lists with more than one visible item. A
     * single visible item uses the spanCount value converted from dp instead.
     */
    fun computeSpacing(): Int {
        return if (sidebar.type.isGrid()) {
            SetupProvider.instance.iconSpacing()
        } else if (getVisibleCount() > 1) {
            SetupProvider.instance.iconSpacing()
        } else {
            AppProvider.app.convertDpToPixel(
                sidebar.spanCount.toFloat(),
                view.context
            )
        }
    }

    /**
     * The counterpart of computeItemHeight with the two sizes swapped for the grid and left/right
     * cases.
     */
    fun computeItemWidth(): Int {
        return if (sidebar.type.isGrid()) {
            getCachedPaddedSpan()
        } else if (handle.getSide()!!.isLeftOrRight()) {
            getCachedPaddedSpan()
        } else {
            getCachedOuterSize()
        }
    }

    /**
     * Left/right sidebars throw here, so only grid and top/bottom paths may call this.
     */
    fun getRows(): Int {
        if (sidebar.type.isGrid()) {
            return sidebar.getPageRowCount(view.context)
        } else if (handle.getSide()!!.isLeftOrRight()) {
            throw RuntimeException("Left/Rightsidebars do not have rows!")
        } else {
            return sidebar.innerPadding
        }
    }

    /**
     * Multiplies the height of one "T" text line by widthPx. Legacy mode measures a text layout
     * bounded by the screen width; otherwise top and bottom padding are added on request.
     * getTextHeight always asks for the unpadded value and adds padding itself.
     */
    fun computeTextSize(withPadding: Boolean): Int {
        val maxItems = sidebar.getFolderItemCount(view.context, null)
        val baseFont = sidebar.widthPx
        return if (SetupProvider.instance.useLegacyMode()) {
            baseFont * ViewUtilProvider.instance.calcTextLayoutHeight(
                view.context,
                "T",
                0,
                maxItems,
                screen!!.x
            )
        } else {
            val textHeight =
                baseFont * ViewUtilProvider.instance.calcTextHeight("T", maxItems)
            if (withPadding) textHeight + (SetupProvider.instance.textPaddingTop() + SetupProvider.instance.textPaddingBottom()) else textHeight
        }

    }

    /**
     * For grids this is the screen width minus marginEnd and slotCount, both converted from dp.
     * Lists use the total width on left/right sidebars and the max width on top/bottom ones, and
     * withArc matters only on left/right.
     */
    fun getAvailableSpanRaw(withArc: Boolean): Int {
        if (sidebar.type.isGrid()) {
            val tmp =
                screen!!.x - AppProvider.app.convertDpToPixel(
                    (sidebar.marginEnd ?: 0).toFloat(),
                    view.context
                )
            return tmp - AppProvider.app.convertDpToPixel(
                sidebar.slotCount.toFloat(),
                view.context
            )
        } else {
            return if (handle.getSide()!!.isLeftOrRight()) {
                getTotalWidth(withArc)
            } else {
                getMaxWidth()
            }
        }
    }

    /**
     * Both branches yield 0.
     */
    fun getBaseOffset(): Int {
        return if (sidebar.type.isGrid()) {
            0
        } else {
            0
        }
    }

    // region cached access methods
    override fun getColCount(): Int {
        if (colCount == null)
            colCount = computeColCount()
        return colCount!!
    }

    /**
     * The cache holds the unpadded span; half-padding is added on both sides on request, so span
     * 64 with paddingHalf 8 gives 80.
     */
    override fun getSpanCount(withPadding: Boolean): Int {
        if (span == null)
            span = computeSpan()
        return if (withPadding) span!! + 2 * getPaddingHalf() else span!!
    }

    override fun getRowCount(): Int {
        if (rowCount == null)
            rowCount = computeRowCount()
        return rowCount!!
    }

    /**
     * Caches getRows, so it throws in the same left/right case.
     */
    fun getCachedRows(): Int {
        if (rows == null)
            rows = getRows()
        return rows!!
    }

    /**
     * The padded and unpadded results are cached separately, and the flag reaches computeItemSize
     * as its withArc argument.
     */
    override fun getItemSize(padded: Boolean): Int {
        if (padded) {
            if (itemSizePadded == null)
                itemSizePadded = computeItemSize(padded)
            return itemSizePadded!!
        } else {
            if (itemSize == null)
                itemSize = computeItemSize(padded)
            return itemSize!!
        }
    }

    /**
     * The flag is forwarded to getAvailableSpanRaw as withArc, with one cache per value.
     */
    override fun getAvailableSize(padded: Boolean): Int {
        if (padded) {
            if (availableSpanPadded == null)
                availableSpanPadded = getAvailableSpanRaw(padded)
            return availableSpanPadded!!
        } else {
            if (availableSpan == null)
                availableSpan = getAvailableSpanRaw(padded)
            return availableSpan!!
        }
    }
    // endregion

    override fun reset() {
        // Clearing all caches at once matters because cached values depend on each other; keeping
        // any one of them would mix old and new inputs.
        baseOffset = null
        offsetY = null
        availableSpan = null
        availableSpanPadded = null
        itemSize = null
        itemSizePadded = null
        itemWidth = null
        itemHeight = null
        spacing = null
        span = null
        iconSize = null
        paddingHalf = null
        textHeight = null
        visibleCount = null
        colCount = null
        rows = null
        rowCount = null
        peekSize = null
        arcRadius = null
        paddedSpan = null
        outerSize = null
    }

    /**
     * Caches are cleared before the new screen is stored, so nothing computed from the old
     * dimensions survives. The scale is left as it is.
     */
    override fun setScreen(screen: Point) {
        reset()
        this.screen = screen
    }

    /**
     * Caches the unpadded text height and adds the construction-time padding when asked.
     */
    override fun getTextHeight(withPadding: Boolean): Int {
        if (textHeight == null)
            textHeight = computeTextSize(false)
        return if (withPadding) textHeight!! + padding else textHeight!!
    }

    override fun getIconSize(): Int {
        if (iconSize == null)
            iconSize = computeIconSize()
        return iconSize!!
    }

    override fun getBaseOffsetX(): Int {
        if (baseOffset == null)
            baseOffset = getBaseOffset()
        return baseOffset!!
    }


    /**
     * Logging is skipped unless advanced debugging is enabled. The log lines call getters, so a
     * debug call also fills many caches as a side effect.
     */
    override fun debug(info: String) {
        if (!PrefManager.prefs.advancedDebugging())
            return
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d(
                "[$info - ${sidebar.id}] - screen w/h = ${screen?.x
                    ?: -1}x${screen?.y
                    ?: -1}"
            )
        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d(
                "[$info - ${sidebar.id}] - w/h = ${getAvailableSizePadded()}" +
                        "x${getItemSizePadded()}, " +
                        "(x, y) = (${getBaseOffsetX()}, ${getOffsetY()})"
            )
        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d(
                "[$info - ${sidebar.id}] - Item w/h = ${getItemWidth()}" +
                        "x${getItemHeight()} | Text h: ${getTextHeight(true)}"
            )
        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("[$info - ${sidebar.id}] - Icon h = ${getIconHeight(true)}")
        }
    }

    override fun getSpacing(): Int {
        if (spacing == null)
            spacing = computeSpacing()
        return spacing!!
    }

    override fun getItemWidth(): Int {
        if (itemWidth == null)
            itemWidth = computeItemWidth()
        return itemWidth!!
    }

    override fun getPaddingHalf(): Int {
        if (paddingHalf == null)
            paddingHalf = computePadding()
        return paddingHalf!!
    }

    override fun getPeek(): Int {
        if (peekSize == null)
            peekSize = computePeek()
        return peekSize!!
    }

    override fun getArcRadius(): Int {
        if (arcRadius == null)
            arcRadius = computeArcRadius()
        return arcRadius!!
    }

    override fun getAvailableSizePadded(): Int {
        return getAvailableSize(true)
    }

    override fun getItemHeight(): Int {
        if (itemHeight == null)
            itemHeight = computeItemHeight()
        return itemHeight!!
    }

    /**
     * Shares the span cache with getSpanCount but pads with the icon size on both sides instead;
     * span 48 with icon size 6 gives 60.
     */
    override fun getIconHeight(withPadding: Boolean): Int {
        if (span == null)
            span = computeSpan()
        return if (withPadding) span!! + 2 * getIconSize() else span!!
    }

    override fun getVisibleCount(): Int {
        if (visibleCount == null)
            visibleCount = computeVisibleCount()
        return visibleCount!!
    }

    override fun getItemSizePadded() = getItemSize(true)

    override fun getOffsetY(): Int {
        if (offsetY == null)
            offsetY = getZeroOffset()
        return offsetY!!
    }


    // region compute methods
    fun computeRowCount(): Int {
        // Takes the height below the touchable top offset minus layer + positionY in dp, removes
        // the gaps between rows and splits the rest evenly. For example, a height of 1500 with 4
        // rows and spacing 20 gives 1440 / 4 = 360. The integer division already floors the
        // result.
        val rows = getRows()
        val tmpHeight =
            screen!!.y - ViewUtilProvider.instance.calcTopOffsetToTouchableScreenArea(view.context) - AppProvider.app.convertDpToPixel(
                sidebar.layer.toFloat() + sidebar.positionY,
                view.context
            )
        val tmp2 = tmpHeight - (rows - 1) * computeSpacing()
        return Math.floor((tmp2 / rows).toDouble()).toInt()
    }

    /**
     * Treats the sidebar as a chord of length xy on a circle of radius r. The law of cosines gives
     * the central angle a, and xy/2 · tan(a/4) equals r(1 − cos(a/2)), which is the height of the
     * arc above the chord. For example, r 2000 and xy 1000 give about 63. Half an item is then
     * added to that height.
     */
    fun computePeek(): Int {
        val radius = getArcRadius()
        // The chord runs along the sidebar: the unpadded item size (max height) on left/right
        // sidebars and the unpadded available size on top/bottom ones.
        val xy = if (handle.getSide()!!.isLeftOrRight()) getItemSize(false) else getAvailableSize(false)
        val a =
            Math.acos((Math.pow(xy.toDouble(), 2.0) - Math.pow(radius.toDouble(), 2.0) - Math.pow(radius.toDouble(), 2.0)) / (-2.0 * radius * radius))
        val b = xy / 2.0 * Math.tan(a / 4)
        val peek =
            b.toInt() + if (handle.getSide()!!.isLeftOrRight()) computeItemWidth() / 2 else computeItemHeight() / 2
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d(
                "SidebarId: ${sidebar.id}" +
                        ", " +
                        "peek: $peek"
            )
        }
        return peek
    }

    /**
     * The radius is twice the screen dimension along the sidebar, so a 1920 px tall screen gives
     * 3840 for left/right sidebars. A larger radius gives a flatter arc and a smaller peek.
     */
    fun computeArcRadius(): Int {
        val tmp = if (handle.getSide()!!.isLeftOrRight()) screen!!.y else screen!!.x
        val radius = tmp * 2
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d(
                "SidebarId: ${sidebar.id}" +
                        ", " +
                        "arc radius: $radius"
            )
        }
        return radius
    }

    /**
     * Top/bottom list sidebars throw here; left/right ones read heightPx.
     */
    fun computeColCount(): Int {
        if (sidebar.type.isGrid()) {
            return sidebar.getPageColCount(view.context)
        } else if (!handle.getSide()!!.isLeftOrRight())
            throw RuntimeException("Top/Bottom sidebars do not have cols!")
        else
            return sidebar.heightPx
    }

    fun computeVisibleCount(): Int {
        if (sidebar.type.isGrid()) {
            return sidebar.getPageColCount(view.context)
        }

        val maxItemCountPx =
            if (handle.getSide()!!.isLeftOrRight()) sidebar.heightPx else sidebar.innerPadding
        // A configured maximum of 1 returns at once, without counting items.
        if (maxItemCountPx == 1)
            return maxItemCountPx

        // Sidebars whose type has DB items count their sorted items; the others use the global
        // maximum item count.
        val allItems =
            if (sidebar.type.hasDBItems()) {
                RxDBDataManagerImpl.itemsManager
                    .getSidebarItems(sidebar, SidebarSorter).size
            } else {
                SetupProvider.instance.maxItemCount()
            }
        // Zero or one item still yields 1, so this path never returns less than 1.
        if (allItems <= 1)
            return 1

        // the visible count is limited by the items, the configured count and the items fitting on the screen
        val maxItemCountCalculated: Int
        val maxItemCountConfig: Int
        if (handle.getSide()!!.isLeftOrRight()) {
            // For example, screen x 1080 with padded span 100 fits 10; with 12 items and a
            // configured 8, the minimum is 8.
            maxItemCountCalculated = Math.floor((screen!!.x.toFloat() / getCachedPaddedSpan()).toDouble())
                .toInt()
            maxItemCountConfig = getColCount()
        } else {
            maxItemCountCalculated = Math.floor((screen!!.y.toFloat() / getCachedOuterSize()).toDouble())
                .toInt()
            maxItemCountConfig = getCachedRows()
        }
        return Math.min(allItems, Math.min(maxItemCountConfig, maxItemCountCalculated))
    }

    /**
     * Grids use the full height below the touchable top offset minus layer and positionY in dp.
     * Left/right sidebars use the max height, and top/bottom ones use the grid length, with the
     * arc peek if withArc is set.
     */
    fun computeItemSize(withArc: Boolean): Int {
        if (sidebar.type.isGrid()) {
            return screen!!.y - ViewUtilProvider.instance.calcTopOffsetToTouchableScreenArea(view.context) - AppProvider.app.convertDpToPixel(
                sidebar.layer.toFloat(),
                view.context
            ) - AppProvider.app.convertDpToPixel(
                sidebar.positionY.toFloat(),
                view.context
            )
        } else if (handle.getSide()!!.isLeftOrRight()) {
            return getMaxHeight()
        } else {
            return getGridSize(withArc)
        }
    }

    /**
     * Grids split the width left over after the columns and gaps evenly to both sides of each
     * column. For example, a width of 1000 with 4 columns of span 200 and spacing 10 leaves 170,
     * so 170 / 4 / 2 = 21. Negative leftovers clamp to 0. Lists use the rotation value converted
     * from dp.
     */
    fun computePadding(): Int {
        if (sidebar.type.isGrid()) {
            val numOptions = sidebar.getPageColCount(view.context)
            val menuWidth =
                screen!!.x - AppProvider.app.convertDpToPixel(
                    (sidebar.marginEnd ?: 0).toFloat() + sidebar.slotCount,
                    view.context
                )
            val slotWidth = numOptions - 1
            val totalSpacing = slotWidth * getSpacing()
            val textWidth = getSpanCount(false) * numOptions
            val extraSpace = menuWidth - textWidth - totalSpacing
            val padding = if (extraSpace < 0) 0 else extraSpace
            return padding / numOptions / 2
        } else {
            return AppProvider.app.convertDpToPixel(
                sidebar.rotation.toFloat(),
                view.context
            )
        }
    }

    /**
     * Does the same vertically for grids: each row takes the unpadded icon height plus the padded
     * text height. For example, 800 px with 3 rows of 120 + 40 and spacing 10 leaves 300, so 300 /
     * 3 / 2 = 50.
     */
    fun computeIconSize(): Int {
        if (sidebar.type.isGrid()) {
            val numOptions = sidebar.getPageRowCount(view.context)
            val menuWidth = getItemSizePadded()
            val slotWidth = if (sidebar.type.isTop()) numOptions - 1 else numOptions
            val totalSpacing = (numOptions - 1) * getSpacing()
            val textWidth = (getIconHeight(false) + getTextHeight(true)) * numOptions
            val extraSpace = menuWidth - textWidth - totalSpacing
            val padding = if (extraSpace < 0) 0 else extraSpace
            return Math.floor(padding.toFloat().toDouble() / numOptions.toFloat().toDouble() / 2.0).toInt()
        } else {
            return AppProvider.app.convertDpToPixel(
                sidebar.rotation.toFloat(),
                view.context
            )
        }
    }

    /**
     * For grids the span is the gravity dp size capped by the row height minus the text height;
     * for example, a row of 360 with text 50 leaves 310, so a 64 px setting stays 64. Lists
     * convert sidebarWidth from dp.
     */
    fun computeSpan(): Int {

        if (sidebar.type.isGrid()) {
            val textHeight = getTextHeight(true)
            val reservedTextHeight = textHeight
            val reservedRowCount = getRowCount()
            val reservedPaddingSize = 0
            val iconSize = AppProvider.app.convertDpToPixel(
                (sidebar.gravity ?: 0).toFloat(),
                view.context
            )
            val remainingSpace =
                reservedRowCount - reservedTextHeight + reservedPaddingSize
            return Math.min(iconSize, remainingSpace)
        } else {
            return AppProvider.app.convertDpToPixel(
                sidebar.sidebarWidth.toFloat(),
                view.context
            )
        }
    }

    /**
     * For example, a padded icon height of 60 and a padded text height of 50 give an outer size of
     * 110.
     */
    fun computeOuterSize(): Int {
        return getIconHeight(true) + getTextHeight(true)
    }

    fun computePaddedSpan() = getSpanCount(true)

    /**
     * The y offset is always 0.
     */
    fun getZeroOffset(): Int {
        return 0
    }
    // endregion
}
