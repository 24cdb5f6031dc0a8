// Stand-in for FastAdapter 4.1's drag extension (not served at that version): a draggable item with its ItemTouchHelper and drag handle view.
package com.mikepenz.fastadapter.drag

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

interface IExtendedDraggable<VH : RecyclerView.ViewHolder> : IDraggable {
    /** The helper that drags the item when its handle is touched (null: no handle drag). */
    val touchHelper: ItemTouchHelper?

    /** The handle view of the item in this holder, or null if it has none. */
    fun getDragView(viewHolder: VH): View?
}
