package com.michaelflisar.homegriddragdropmanager

import android.util.Log

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

import java.util.ArrayList
import java.util.Collections

/**
 * Moves items of an [ItemAdapter] by swapping them while dragging,
 * based on a snapshot of the items taken when the drag begins.
 */
class DragDropSwapManager<T : IItem<*>> constructor(private val itemAdapter: ItemAdapter<T>) {

    /**
     * Non-null while a drag is in progress. Every move restores this order before swapping.
     */
    private var snapshot: List<T>? = null
    private var fromPosition: Int? = null
    private var toPosition: Int? = null

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // DRAG AND DROP FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    private fun beginDrag(from: Int, to: Int): Boolean {
        // Copy of the list at drag start, e.g. [A,B,C,D]. From 0, a move to 2 gives [C,B,A,D].
        // Then a move to 3 restores first and gives [D,B,C,A].
        snapshot = ArrayList(itemAdapter.itemList.items)
        fromPosition = from
        Log.d("DragDropManager", "BEGIN")
        Log.d("DragDropManager", ".")
        return moveItem(from, to)
    }

    private fun continueDrag(from: Int, to: Int): Boolean {
        return moveItem(from, to)
    }


    private fun endDrag(from: Int, to: Int) {
        // Restores the start order if no swap happened or the last swap target differs from the
        // drop position. finishDrag without a prior handleMove throws on snapshot!!.
        if (toPosition == null || toPosition != to) {
            // restore old order
            itemAdapter.itemList.setNewList(snapshot!!, true)
        }
        snapshot = null
        fromPosition = null
        toPosition = null
    }

    /**
     * Swaps from the drag-start position, not from. Returns false and leaves the restored order
     * when the item is back at its origin.
     */
    private fun moveItem(from: Int, to: Int): Boolean {
        // RESTORE SNAPSHOT
        itemAdapter.itemList.setNewList(snapshot!!, true)

        // MOVE ITEM
        if (fromPosition!! == to) {
            Log.d("DragDropManager", "FROM == TO (" + fromPosition + " == " + to + ")")
            return false
        } else {
            swapItems(fromPosition!!, to, "SWAP")
            toPosition = to
        }
        return true
    }

    private fun swapItems(from: Int, to: Int, text: String?) {
        // SWAP
        Collections.swap(itemAdapter.itemList.items, from, to)
        if (text != null)
            Log.d("DragDropManager", "[$text] Swap $from <=> $to")
    }

    fun finishDrag(from: Int, to: Int) {
        endDrag(from, to)
    }

    fun handleMove(
            from: Int, to: Int
    ): Boolean {
        // starts a new drag if no snapshot exists, otherwise continues the current one
        return if (snapshot == null) {
            beginDrag(from, to)
        } else {
            continueDrag(from, to)
        }
    }
}
