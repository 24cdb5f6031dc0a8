/*
 * Pads a sidebar page list with EmptyPageItem placeholders so every grid slot is filled, finds the
 * first free slot, and strips placeholders again. Slots are numbered row by row, so position p
 * sits in column p % columnCount and row p / columnCount. Landscape reads posX and portrait reads
 * posY. The padding functions mark the slots taken by real items in a column-by-row grid, insert a
 * placeholder for each free cell, then re-sort by position; removeDummyItems undoes this.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.content.Context
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.ui.classes.EmptyPageItem
import com.michaelflisar.everywherelauncher.ui.interfaces.IInAppDisplayedItem
import com.michaelflisar.swissarmy.utils.Tools

object PageUtil {

    /**
     * Works on a copy of sidebarItems, so the caller's list is left unchanged. Every item needs a
     * non-null posX (landscape) or posY (portrait), or the !! in the grid and sort steps throws.
     */
    fun addDummyItems(context: Context, sidebar: IDBSidebar, sidebarItems: List<ISidebarItem>, showAddIcon: Boolean): MutableList<ISidebarItem> {

        // erzeuge Muster
        val isHorizontal = Tools.isLandscape(context)
        val size = sidebar.getPageColCount(context)
        val page = sidebar.getPageRowCount(context)

        val datas = ArrayList(sidebarItems)

        val positions = datas.map { if (isHorizontal) it.posX else it.posY }
                .map { it ?: -1 }
                .sorted()
        // The row count is the larger of the sidebar's row count and the row of the highest
        // position plus one, using integer division. Example: 4 columns, 2 rows and highest
        // position 9 give 9 / 4 = 2, so 3 rows.
        val count = Math.max(page, if (positions.isEmpty()) 0 else Math.ceil((positions[positions.size - 1] / size).toDouble()).toInt() + 1)

        // Indexed grid[column][row], and a cell stays null while no item occupies it; position 6
        // with 4 columns marks grid[2][1].
        val grid = Array(size) { arrayOfNulls<Int>(count) }

        datas.forEach {
            val x = if (isHorizontal) it.posX!! else it.posY!!
            grid[x % size][x / size] = 1
        }

        for (y in 0 until count) {
            for (x in 0 until size) {
                if (grid[x][y] == null) {
                    val index = y * size + x
                    datas.add(index, EmptyPageItem(sidebar.id, index, showAddIcon))
                }
            }
        }

        // Brings real and placeholder items into slot order, using the position each item reports.
        datas.sortWith(Comparator { o1, o2 -> if (isHorizontal) o1.posX!!.compareTo(o2.posX!!) else o1.posY!!.compareTo(o2.posY!!) })
        return datas
    }

    /**
     * Does the same padding as addDummyItems, but for items paired with their folder contents, and
     * placeholders get a null folder list. The passed list itself is filled, sorted and returned.
     */
    fun addDummyItemsPairs(context: Context, sidebar: IDBSidebar, items: MutableList<Pair<ISidebarItem, List<IFolderItem>?>>, showAddIcon: Boolean)
            : MutableList<Pair<ISidebarItem, List<IFolderItem>?>> {

        // erzeuge Muster
        val isHorizontal = Tools.isLandscape(context)
        val size = sidebar.getPageColCount(context)
        val page = sidebar.getPageRowCount(context)

        val datas = items

        val positions = datas.map { if (isHorizontal) it.first.posX else it.first.posY }
                .map { it ?: -1 }
                .sorted()
        val count = Math.max(page, if (positions.isEmpty()) 0 else Math.ceil((positions[positions.size - 1] / size).toDouble()).toInt() + 1)

        val grid = Array(size) { arrayOfNulls<Int>(count) }

        datas.forEach {
            val x = if (isHorizontal) it.first.posX!! else it.first.posY!!
            grid[x % size][x / size] = 1
        }

        for (y in 0 until count) {
            for (x in 0 until size) {
                if (grid[x][y] == null) {
                    val index = y * size + x
                    val item = EmptyPageItem(sidebar.id, index, showAddIcon)
                    datas.add(index, Pair(item, null))
                }
            }
        }

        datas.sortWith(Comparator { o1, o2 -> if (isHorizontal) o1.first.posX!!.compareTo(o2.first.posX!!) else o1.first.posY!!.compareTo(o2.first.posY!!) })
        return datas
    }

    /**
     * Returns the first free slot number. If every slot is taken, returns the total slot count.
     * With landscape set, posX is checked, otherwise posY.
     */
    fun <T: IInAppDisplayedItem> computeFirstEmptyPage(context: Context, sidebar: IDBSidebar, items: List<T>, landscape: Boolean): Int? {

        val size = sidebar.getPageColCount(context)
        val page = sidebar.getPageRowCount(context)

        var positions = items.filter { it.item !is EmptyPageItem }.map { if (landscape) it.item.posX!! else it.item.posY!! }.sorted()
        // Here count is the total number of slots, rows times columns. Example: 3 columns, 2 rows
        // and positions 0, 1, 3 give a highest row of 3 / 3 = 1, so max(2, 2) * 3 = 6 slots.
        val count = Math.max(page, if (positions.isEmpty()) 0 else Math.ceil((positions[positions.size - 1] / size).toDouble()).toInt() + 1) * size

        val posXs = items.filter { it.item !is EmptyPageItem }.map { it.item.posX!! }
        val posYs = items.filter { it.item !is EmptyPageItem }.map { it.item.posY!! }

        val countXPos = ArrayList<Boolean>()
        val countYPos = ArrayList<Boolean>()

        for (i in 0 until count) {
            countXPos.add(posXs.contains(i))
            countYPos.add(posYs.contains(i))
        }

        // For the example above the flags are true, true, false, true, false, false, so slot 2 is
        // returned.
        val countPos = if (landscape) countXPos else countYPos
        return firstFalseIndex(countPos)
    }

    /**
     * Adds one placeholder per column, numbered from items.size onwards; 5 items and 4 columns
     * give slots 5 to 8.
     */
    fun <T: IInAppDisplayedItem> createDummyItems(context: Context, sidebar: IDBSidebar, items: List<T>, showAddIcon: Boolean): List<ISidebarItem> {
        val ret = ArrayList<ISidebarItem>()
        for (j in 0 until sidebar.getPageColCount(context))
            ret.add(EmptyPageItem(sidebar.id, items.size + j, showAddIcon))
        return ret
    }

    fun removeDummyItems(context: Context, items: List<ISidebarItem>, isHorizontalCheck: Boolean): List<ISidebarItem> {
        val posData = ArrayList(items)
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited.
        for (i in posData.size - 1 downTo 0)
            if (posData[i] is EmptyPageItem)
                posData.removeAt(i)
        if (isHorizontalCheck) {
            val isHorizontal = Tools.isLandscape(context)
            posData.sortWith(Comparator { o1, o2 -> if (isHorizontal) o1.posX!!.compareTo(o2.posX!!) else o1.posY!!.compareTo(o2.posY!!) })
        }
        return posData
    }

    /**
     * Returns list.size when every entry is true, meaning no free slot lies inside the range.
     */
    private fun firstFalseIndex(list: List<Boolean>): Int {
        for (i in list.indices)
            if (!list[i])
                return i
        return list.size
    }

}
