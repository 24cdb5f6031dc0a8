// Stand-in for FastAdapter 4.1's utils extension (not served at that version): binds an item's drag handle and moves items in an IItemAdapter.
package com.mikepenz.fastadapter.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItemAdapter
import com.mikepenz.fastadapter.drag.IExtendedDraggable

object DragDropUtil {

    /** Touching the item's handle view starts dragging the holder with the item's ItemTouchHelper. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun <VH : RecyclerView.ViewHolder> bindDragHandler(holder: VH, item: IExtendedDraggable<VH>) {
        val touchHelper = item.touchHelper ?: return
        val dragView = item.getDragView(holder) ?: return
        dragView.setOnTouchListener { _, event ->
            if (item.isDraggable && event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder)
            }
            false
        }
    }

    /** Moves the item at oldPosition to newPosition (adapter positions) in the adapter. */
    @JvmStatic
    fun onMove(itemAdapter: IItemAdapter<*, *>, oldPosition: Int, newPosition: Int) {
        itemAdapter.move(oldPosition, newPosition)
    }
}
