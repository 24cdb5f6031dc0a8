/*
 * Drives a RecyclerView list of expandable headers and their sub items on top of FastAdapter. One
 * ItemAdapter holds the flat list, and an ExpandableExtension inserts or removes sub items when a
 * header opens or closes. Selection lives in the ISetupAdapterParent, and every expand or collapse
 * goes through setHeaderExpanded, which keeps the parent's selected positions, the expanded state
 * and the onHeaderSelected callback in step. setData replaces the items, then restores the
 * previous header or picks one. In single-header mode, opening a header by click first collapses
 * the others.
 */
package com.michaelflisar.everywherelauncher.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.RecyclerViewUtil
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.DiffCallback
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.expandable.ExpandableExtension
import timber.log.Timber

/**
 * HeaderItem must be both an ISetupHeader and an IItem so list entries can be cast to it;
 * singleHeader is fixed for the adapter's lifetime and decides whether opening one header closes
 * the rest.
 */
abstract class SetupAdapter<HeaderItem, SubItem>(
        private var parent: ISetupAdapterParent,
        private val singleHeader: Boolean
) : FastAdapter<IItem<*>>() where HeaderItem : SetupAdapter.ISetupHeader, HeaderItem : IItem<*>, SubItem : SetupAdapter.ISetupSubItem {

    /**
     * Owner of the selection state; the adapter keeps no selected positions of its own and reads
     * them back from here, for example in setData.
     */
    interface ISetupAdapterParent {
        fun getSelectedPositions(): ArrayList<Int>
        fun clearSelection()
        fun setSelectedPosition(position: Int)
    }

    interface ISetupHeader {
        val isExpanded: Boolean
    }

    interface ISetupHeaderViewHolder

    interface ISetupSubItem

    // --------------
    // Members
    // --------------

    val itemAdapter = ItemAdapter<IItem<*>>()
    /**
     * Assigned in init, because the extension is built around this adapter instance.
     */
    private val expandableExtension: ExpandableExtension<IItem<*>>

    // --------------
    // Abstract
    // --------------

    abstract fun onSubItemClicked(item: SubItem, position: Int, view: View?): Boolean
    /**
     * Called after every expand or collapse made through setHeaderExpanded, and with null and -1
     * when collapseAll closes everything.
     */
    abstract fun onHeaderSelected(item: HeaderItem?, position: Int, selected: Boolean)
    open fun onUnhandledClick(v: View?, adapter: IAdapter<IItem<*>>?, item: IItem<*>?, position: Int) = Unit

    // --------------
    // Init
    // --------------

    init {
        itemAdapter.isUseIdDistributor = false
        this.addAdapter(0, itemAdapter)

        expandableExtension = ExpandableExtension<IItem<*>>(this)
        this.addExtension(expandableExtension)

        // handle clicks on sub items and headers
        onClickListener = x0@{ v, adapter, item, position ->
            when (item) {
                is ISetupSubItem -> {
                    // Sub item clicks are passed on with the raw click position; the subclass
                    // result is discarded and the click counts as handled.
                    onSubItemClicked(item as SubItem, position, v)
                }
                is ISetupHeader -> {
                    if (item.isExpanded) {
                        setHeaderExpanded(item as HeaderItem, position, false, true)
                    } else {
                        if (isSingleHeader) {
                            expandableExtension.collapse()
                            parent.clearSelection()
                        }
                        // The index used for opening comes from getPosition(item), not from the
                        // click's position.
                        val adjustedPos = getPosition(item)
                        // After the collapse above, the sub items of earlier headers are gone, so
                        // adjustedPos can be smaller than position; for example, a header clicked
                        // at 5 with two open sub items above it is expanded at 3.
                        setHeaderExpanded(item as HeaderItem, adjustedPos, true, true)
                    }
                }
                else -> {
                    onUnhandledClick(v, adapter, item, position)
                    // Returning false reports the click as not consumed by this listener.
                    return@x0 false
                }
            }
            return@x0 true
        }
    }

    // --------------
    // Public API
    // --------------


    val isSingleHeader: Boolean
        get() = singleHeader

    /**
     * Non-null only when the parent reports exactly one selected position; zero or several give
     * null.
     */
    private val selectedIndex: Int?
        get() = if (parent.getSelectedPositions().size == 1) parent.getSelectedPositions()[0] else null

    fun collapseAll() {
        expandableExtension.collapse()
        parent.clearSelection()
        // Null and -1 tell the subclass that no header is selected any more.
        onHeaderSelected(null, -1, false)
    }

    fun ensureHeaderSelected() {
        parent.clearSelection()
        // On an empty list the selection just stays cleared.
        if (itemCount > 0) {
            val index = findFirstHeaderIndex()
            parent.setSelectedPosition(index)
            if (index != -1) {
                val item = getItem(index)
                // Opens the first header without animation, which also selects it and notifies
                // onHeaderSelected.
                setHeaderExpanded(item as HeaderItem, index, true, false)
            } else if (L.b.b() && Timber.treeCount() > 0) {
                val items = (0 until itemCount).mapNotNull { getItem(it) }
                Timber.e("Did not find any header! (itemCount: ${itemCount}, item types: ${items.map { it.javaClass.toString() }.joinToString()})")
            }
        }
    }

    /**
     * Single path for changing a header's state: expanding adds index to the parent's selection,
     * collapsing clears the whole selection rather than only index, and onHeaderSelected is called
     * in both cases.
     */
    fun setHeaderExpanded(header: HeaderItem, index: Int, expanded: Boolean, animated: Boolean) {
        if (expanded) {
            expandableExtension.expand(index, animated)
            parent.setSelectedPosition(index)
        } else {
            expandableExtension.collapse(index, animated)
            parent.clearSelection()
        }
        onHeaderSelected(header, index, expanded)
    }

    fun getParent() = parent

    val selectedHeader: HeaderItem? get() {
        // expandedItems holds adapter positions; with no open header or several, there is no
        // single selected header.
        return if (expandableExtension.expandedItems.size == 1)
            getItem(expandableExtension.expandedItems[0]) as HeaderItem
        else
            null
    }

    fun setData(recyclerView: RecyclerView?, list: List<IItem<*>>, ensureHeaderSelected: Boolean, diffUtilCallback: DiffCallback<IItem<*>>? = null, expandAllHeadersIfMultpleAreAllowed: Boolean = false) {

        // Without a callback the list is replaced outright; with one, FastAdapterDiffUtil computes
        // the changes against the current items.
        if (diffUtilCallback == null) {
            itemAdapter.set(list)
        } else {
            FastAdapterDiffUtil.set(itemAdapter, list, diffUtilCallback)
        }

        // Read before clearSelection below wipes the parent's selection, so the previously
        // selected header index survives the reset.
        val selectedIndex = selectedIndex
        if (recyclerView != null) {
            val firstVisiblePosition = RecyclerViewUtil.a(recyclerView)
            if (firstVisiblePosition > 0 && firstVisiblePosition < list.size) {
                // the first visible position is currently not restored
            }
        }

        parent.clearSelection()
        notifyAdapterDataSetChanged()

        if (singleHeader) {
            // An index past the new list's end counts as no selection; for example, old index 4
            // with a 4-item list falls back to ensureHeaderSelected when that is requested.
            if (selectedIndex == null || selectedIndex >= list.size) {
                if (ensureHeaderSelected) {
                    ensureHeaderSelected()
                }
            } else {
                // The entry at the old index is cast to HeaderItem and reopened without animation.
                val item = list[selectedIndex]
                setHeaderExpanded(item as HeaderItem, selectedIndex, true, false)
            }
        } else {
            if (expandAllHeadersIfMultpleAreAllowed) {
                expandAllHeaders()
            } else {
                // In multi-header mode a header is selected here even when ensureHeaderSelected is
                // false.
                ensureHeaderSelected()
            }
        }
    }

    // --------------
    // Helper
    // --------------

    private fun expandAllHeaders() {
        // expand all
        parent.clearSelection()
        // Walks from the end because expanding a header inserts its sub items right after it,
        // which would shift the indices of later headers; going backwards keeps every unvisited
        // index valid.
        for (i in itemCount - 1 downTo 0) {
            val item = getItem(i)
            if (item is ISetupHeader) {
                parent.setSelectedPosition(i)
                setHeaderExpanded(item as HeaderItem, i, true, false)
            }
        }
    }

    private fun findFirstHeaderIndex(): Int {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item is ISetupHeader) {
                return i
            }
        }
        // -1 means the list has no header; ensureHeaderSelected checks for this value.
        return -1
    }
}
