/*
 * Computes, lazily and with caching, the on-screen position, size and opening side of a folder
 * shown next to a sidebar handle item. The public getters getX, getY, getWidth, getHeight, getSide
 * and getSize each fill one nullable cache field from a private compute method. Those compute
 * methods call further cached getters, so getX or getY pull in getOffsetX, which in turn pulls in
 * getSide, getFolderCount and getOffsetInLine. Width and height swap folder width and folder
 * height depending on whether the handle item's side reports horizontal. calculate supplies a new
 * screen size and drops the caches, and screenSize must be non-null before any getter that reads
 * it, since it is dereferenced with !!.
 */
package com.michaelflisar.everywherelauncher.db.calculators

import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ViewUtilProvider
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.RxDBUtils
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import kotlin.math.ceil

/**
 * screenSize may start null but must be set, here or by calculate, before a getter needs it;
 * offsetStart becomes x and offsetEnd becomes y on the axis that does not follow the folder
 * offset.
 */
class FolderCalculator(
        private val sidebarCalculator: ISidebarCalculator,
        private val folder: IDBFolder,
        private val item: IDBHandle,
        private val sidebar: IDBSidebar,
        private val view: View,
        private var screenSize: Point?,
        private val offsetStart: Int,
        private val offsetEnd: Int
) : IFolderCalculator {

    /**
     * Lazy caches: null means not yet computed. cachedX backs getX, cachedWidth backs getWidth,
     * cachedHeight backs getHeight, cachedY backs getY. clearCache resets all of them except
     * cachedFolderCount.
     */
    private var cachedX: Int? = null
    private var cachedY: Int? = null
    private var cachedWidth: Int? = null
    private var cachedHeight: Int? = null
    /**
     * These fields follow the same rule that null means not yet computed; cachedFolderCount is the
     * one that survives clearCache, so a changed folder item count is picked up only by a new
     * instance.
     */
    private var cachedSide: Side? = null
    private var cachedFolderCount: Int? = null
    private var cachedSpacing: Int? = null
    /**
     * Read once in init and added by getSize(true); unlike the caches, calculate and clearCache do
     * not refresh them.
     */
    private val iconPadding: Int
    private val iconSpacing: Int
    private var cachedFolderWidth: Int? = null
    private var cachedFolderHeight: Int? = null
    private var cachedOffsetInLine: Int? = null
    private var cachedOffsetX: Int? = null

    init {
        iconPadding = SetupProvider.instance.iconPadding()
        iconSpacing = SetupProvider.instance.iconSpacing()
    }

    // ------------------------
    // Methods to compute base properties
    // ------------------------

    private fun computeHeight(): Int {
        // Height and width trade places by orientation: a horizontal handle side gives the folder
        // height here, and any other side gives the folder width.
        return if (item.getSide()!!.isHorizontal()) getFolderHeight() else getFolderWidth()
    }

    /**
     * Finds the folder's start offset along the line: for a Left or Top side it is the screen
     * length minus the space getOffsetInLine reports, otherwise it is the space left after placing
     * all needed icon columns, never below zero.
     */
    private fun computeOffsetX(): Int {
        // a) ermitteln, welche Seite es ist
        val side = getSide()
        // b) ermitteln in Line
        val iconWidth = sidebarCalculator.getItemWidth()
        val foldersPerRow = folder.countItemsIn(item)
        PrefManager.getPreferenceManager().showActionFolderItemInActionFolder()
        val foldersTotal = getFolderCount()
        // Number of columns needed to hold every folder item, rounded up, e.g. 7 items with 3 per
        // row give ceil(2.33) = 3.
        val foldersRelevantPerRow = ceil(foldersTotal.toFloat() / foldersPerRow).toInt()
        val inLine = getOffsetInLine()

        // c) nun diese den 2 Seiten abziehen/aufaddieren
        val offset: Int
        offset = if (side === Side.Left || side === Side.Top) {
            // Left Handling
            val screen = if (side.isHorizontal()) screenSize!!.x else screenSize!!.y
            screen - inLine
        } else {
            // E.g. inLine 500 and 3 columns of 100 px leave 200, while inLine 250 would give -50,
            // which is clamped to 0 below.
            val sizeOfAllFolders = foldersRelevantPerRow * iconWidth
            var spaceLeft = inLine - sizeOfAllFolders
            if (spaceLeft < 0)
                spaceLeft = 0
            spaceLeft
        }
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("pos = " + folder.posY + " | offsetX = " + offset)
        }
        return offset
    }

    /**
     * Limits the folder extent to the smaller of the free line space and the width of the needed
     * columns, e.g. min(500, 3 * 100) = 300.
     */
    private fun computeFolderWidth(): Int {
        val iconWidth = sidebarCalculator.getItemWidth()
        val foldersPerRow = folder.countItemsIn(item)
        val foldersTotal = getFolderCount()
        val foldersRelevantPerRow = ceil(foldersTotal.toFloat() / foldersPerRow).toInt()
        val inLine = getOffsetInLine()
        val calc = foldersRelevantPerRow * iconWidth
        // Limit size to real folders
        val size = if (inLine > calc) calc else inLine
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("width = " + size + "| iconWidth * foldersPerRow = " + calc)
        }
        return size
    }

    /**
     * Per-item height is the icon height plus the unpadded text spacing from getSize(false) minus
     * the sidebar item size, times the item count, e.g. (100 + 40 - 110) * 3 = 90.
     */
    private fun computeFolderHeight(): Int {
        val iconHeight = sidebarCalculator.getItemHeight()
        val sidebarSize = sidebarCalculator.getItemSize(false)
        return (iconHeight + getSize(false) - sidebarSize) * folder.countItemsIn(item)
    }

    /**
     * Chooses the side the folder opens to from the item's column index within the sidebar;
     * getSide caches the result, and both offset computations read it.
     */
    private fun computeSide(): Side {
        val cols = sidebarCalculator.getColCount()
        // For a vertical sidebar the index counts from the end of the folder's item list, e.g. 5
        // items and posY 1 give 4 - 1 = 3; the modulo then folds it into a column, 3 % 2 = 1.
        var posY = if (sidebar.isVertical) {
            val last = RxDBDataManagerImpl.itemsManager.getFolderItems(folder, FolderSorter).size - 1
            last - folder.posY!!
        } else {
            folder.posY!!
        }
        posY %= cols
        if (sidebar.type.isSlotBased) {
            // im Slot-Based Modus nehme ich an, dass die Mitte dort ist, wo die Position aleinander folgen kann
            val half = cols / 2
            // Columns at the upper end of the index range open to the right: with cols 4, posY 3
            // gives diff 0 < 2 and so Right, while posY 0 gives diff 3 and so Left.
            val diff = cols - 1 - posY
            return if (diff < half) {
                Side.Right
            } else {
                Side.Left
            }
        } else {
            return when (cols) {
                // With a single column the folder opens toward the item's own side; a null or any
                // other side throws TypeNotHandledException.
                1 -> when (item.getSide()) {
                    Side.Left -> return Side.Left
                    Side.Right -> return Side.Right
                    Side.Top -> return Side.Top
                    Side.Bottom -> return Side.Bottom
                    else -> throw TypeNotHandledException()
                }
                else -> {
                    when (item.getSide()) {
                        Side.Left, Side.Right -> {
                            val iconSize = sidebarCalculator.getItemWidth()
                            // Midpoint of the icon column measured from the left edge, mirrored
                            // from the right edge for a Right item: posY 2 and 100 px icons give
                            // 250, or 1080 - 250 = 830 on a 1080 px wide screen, hence Left and
                            // Right respectively.
                            var midPos = (posY * iconSize + iconSize / 2.0).toInt()
                            if (item.getSide() == Side.Right)
                                midPos = screenSize!!.x - midPos
                            return if (midPos < screenSize!!.x / 2)
                                Side.Left
                            else
                                Side.Right
                        }
                        Side.Top, Side.Bottom -> {
                            val iconSize = sidebarCalculator.getItemHeight()
                            // Same rule on the vertical axis, using item height and screen height,
                            // mirrored for a Bottom item.
                            var midPos = (posY * iconSize + iconSize / 2.0).toInt()
                            if (item.getSide() == Side.Bottom)
                                midPos = screenSize!!.y - midPos
                            return if (midPos < screenSize!!.y / 2)
                                Side.Top
                            else
                                Side.Bottom
                        }
                        else -> throw TypeNotHandledException()
                    }
                }
            }
        }
    }

    /**
     * Returns the screen length left beyond the item's column as screen - border -
     * linePosFromBorder * size - size; with no border, 1080 px, column 2 and 100 px items this is
     * 1080 - 200 - 100 = 780, and the result may go negative.
     */
    private fun computeOffsetInLine(): Int {

        // Diese Berechnung berücksichtigt kein Padding/Margin mit eingeschlossen das Spacing, dort wo alles endet, beginnt das nächste Objekt

        val size = sidebarCalculator.getItemWidth()
        val cols = sidebarCalculator.getColCount()
        var posY = if (sidebar.isVertical) {
            val last = RxDBDataManagerImpl.itemsManager.getFolderItems(folder, FolderSorter).size - 1
            last - folder.posY!!
        } else {
            folder.posY!!
        }
        posY %= cols
        // The side must be resolved before the column is flipped, because it decides which border
        // the position is counted from.
        val side = getSide()
        var linePosFromBorder: Int
        val border: Int
        if (sidebar.type.isSlotBased) {
            // Der Slot-Based Modus erlaubt einen Rand
            linePosFromBorder = cols - 1 - posY
            // 1) Wir ermitteln den Rand
            border = AppProvider.app.convertDpToPixel(if (side === Side.Left) (sidebar.marginEnd ?: 0).toFloat() else sidebar.slotCount.toFloat(), view.context)
            // For a Left side the flip is undone, so the position again equals posY: cols - 1 -
            // (cols - 1 - posY) = posY.
            if (side === Side.Left)
                linePosFromBorder = cols - 1 - linePosFromBorder
        } else {
            // Right and Bottom count columns from the far end, while every other side uses posY
            // unchanged.
            if (side === Side.Right || side === Side.Bottom)
                linePosFromBorder = cols - 1 - posY
            else
                linePosFromBorder = posY
            // die anzahl der verfügbaren Plätze ist dann einfach nur der maximale Offset, es gibt keinen Rand zwischen den Kanten
            border = 0
        }
        val screen = if (side.isHorizontal()) screenSize!!.x else screenSize!!.y
        val spaceLeft = screen - border - linePosFromBorder * size - size
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("pos = " + folder.posY + " | iconPosInLineFromBorder = " + linePosFromBorder + " | cols = " + cols + " | spaceLeft = " + spaceLeft + " | screen.x = " + screenSize!!.x)
        }
        return spaceLeft
    }

    /**
     * Text-based spacing for the folder's rows, scaled by the sidebar's widthPx; the
     * withPaddingAndSpacing flag matters only in the non-legacy branch, and getSize always passes
     * false and adds padding itself.
     */
    private fun computeSpacing(withPaddingAndSpacing: Boolean): Int {
        val rows = folder.computeRows(sidebar, view.context)
        val size = sidebar.widthPx
        return if (SetupProvider.instance.useLegacyMode()) {
            // method 1 = text layout based ---> calculates the height for the rows from a text layout
            ViewUtilProvider.instance.calcTextLayoutHeight(view.context, "T", 0, rows, screenSize!!.x) * size
        } else {
            // method 2 = calc based ---> calculates the height for rows based on the handle text height
            (ViewUtilProvider.instance.calcTextHeight("T", rows) * size).let {
                if (withPaddingAndSpacing)
                    it + (SetupProvider.instance.iconPadding() + SetupProvider.instance.iconSpacing())
                else
                    it
            }
        }
    }

    private fun computeWidth(): Int {
        return if (item.getSide()!!.isHorizontal()) getFolderWidth() else getFolderHeight()
    }

    /**
     * Along the axis chosen by the handle side the position is the computed folder offset; the
     * other coordinate is the fixed offsetStart here, or offsetEnd in computeY.
     */
    private fun computeX(): Int {
        return if (item.getSide()!!.isHorizontal()) getOffsetX() else offsetStart
    }

    private fun computeY(): Int {
        return if (item.getSide()!!.isHorizontal()) offsetEnd else getOffsetX()
    }

    // ------------------------
    // Getters with cache
    // ------------------------

    private fun getFolderHeight(): Int {
        // Each private getter computes its value once and then reuses it until clearCache resets
        // it to null.
        if (cachedFolderHeight == null)
            cachedFolderHeight = computeFolderHeight()
        return cachedFolderHeight!!
    }

    private fun getOffsetX(): Int {
        if (cachedOffsetX == null)
            cachedOffsetX = computeOffsetX()
        return cachedOffsetX!!
    }

    private fun getFolderWidth(): Int {
        if (cachedFolderWidth == null)
            cachedFolderWidth = computeFolderWidth()
        return cachedFolderWidth!!
    }

    private fun getOffsetInLine(): Int {
        if (cachedOffsetInLine == null)
            cachedOffsetInLine = computeOffsetInLine()
        return cachedOffsetInLine!!
    }

    // ------------------------
    // Methods to calculate something
    // ------------------------

    override fun calculate(screen: Point) {
        // Dropping the caches makes every later getter recompute against the new screen; nothing
        // is recomputed here, only on the next access.
        clearCache()
        screenSize = screen
    }

    /**
     * Caches only the unpadded spacing; when padding is requested it adds the init-time
     * iconPadding and iconSpacing on every call, e.g. 40 + 8 + 4 = 52.
     */
    override fun getSize(withPaddingAndSpacing: Boolean): Int {
        if (cachedSpacing == null)
            cachedSpacing = computeSpacing(false)
        if (!withPaddingAndSpacing)
            return cachedSpacing!!
        else {
            cachedSpacing!!.let { spacing ->
                return spacing + iconPadding + iconSpacing
            }
        }
    }

    /**
     * Returns the x position from computeX.
     */
    override fun getX(): Int {
        if (cachedX == null)
            cachedX = computeX()
        return cachedX!!
    }

    /**
     * Returns the computed width.
     */
    override fun getWidth(): Int {
        if (cachedWidth == null)
            cachedWidth = computeWidth()
        return cachedWidth!!
    }

    /**
     * Reading all four getters here fills their caches as a side effect; nothing is computed or
     * logged unless advanced debugging is enabled.
     */
    override fun debug(info: String) {
        if (PrefManager.getPreferenceManager().advancedDebugging()) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("[$info] - w/h = " + getWidth() + "x" + getHeight() + ", (x, y) = (" + getX() + ", " + getY() + ")")
            }
        }
    }

    override fun getSide(): Side {
        if (cachedSide == null)
            cachedSide = computeSide()
        return cachedSide!!
    }

    override fun getHeight(): Int {
        if (cachedHeight == null)
            cachedHeight = computeHeight()
        return cachedHeight!!
    }

    override fun getY(): Int {
        if (cachedY == null)
            cachedY = computeY()
        return cachedY!!
    }

    fun getFolderCount(): Int {
        if (cachedFolderCount == null)
            // Blocks the calling thread until the filtered folder-item stream emits its first
            // list, and keeps only that list's size.
            cachedFolderCount = RxDBDataManagerImpl.itemsManager
                    .observeFolderItems(folder, FolderSorterFolder(folder), true)
                    .compose(RxDBUtils.removeMainIfNecessary(folder))
                    .blockingFirst().size
        return cachedFolderCount!!
    }

    /**
     * Resets every geometry cache so that the next getter call recomputes it; within this class,
     * screenSize is reassigned only by calculate, which calls this first.
     */
    fun clearCache() {
        cachedX = null
        cachedY = null
        cachedWidth = null
        cachedHeight = null
        cachedSide = null
        cachedSpacing = null
        cachedFolderWidth = null
        cachedFolderHeight = null
        cachedOffsetInLine = null
        cachedOffsetX = null
    }
}
