// Stand-in for FastAdapter 4.1's drag extension (not served at that version): an ItemTouchHelper callback that drags items (long press or handle) and reports moves and drops to an ItemTouchCallback.
package com.mikepenz.fastadapter.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter

class SimpleDragCallback(private val directions: Int, private val callback: ItemTouchCallback) : ItemTouchHelper.SimpleCallback(directions, 0) {

    /** false: a drop is reported only when the item ends elsewhere than it started; true: every drop is reported. */
    var notifyAllDrops = false

    private var dragFrom = RecyclerView.NO_POSITION

    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val item = FastAdapter.getHolderAdapterItem<com.mikepenz.fastadapter.IItem<*>>(viewHolder)
        return if (item is IDraggable && !item.isDraggable) 0 else directions
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragFrom = viewHolder.adapterPosition
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        if (dragFrom == RecyclerView.NO_POSITION) dragFrom = from
        return callback.itemTouchOnMove(from, to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // swiping is not offered (no swipe directions)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val from = dragFrom
        dragFrom = RecyclerView.NO_POSITION
        val to = viewHolder.adapterPosition
        if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION && (notifyAllDrops || from != to)) {
            callback.itemTouchDropped(from, to)
        }
    }
}
