/*
 * Computes per-item spacing for a RecyclerView setup list. For each child it works out whether the
 * item sits in the first or last row and the first or last column. Grid positions come from the
 * GridLayoutManager's span lookup, and any other layout counts as one column. Header view holders
 * after position 0 get extra top space.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.michaelflisar.everywherelauncher.ui.adapters.SetupAdapter

internal class SetupHeaderDecorator(private val horizontalSpacing: Int, private val headerSpacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An empty adapter gives -1 here, which leaves the row-counting range below empty.
        val lastPosition = parent.adapter!!.itemCount - 1
        // layouts other than a grid are treated as a single column
        var columnStart = true
        var columnEnd = true
        var firstRow = position == 0
        var lastRow = position == lastPosition
        if (parent.layoutManager is GridLayoutManager) {
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount
            var rowIndex = 0
            var rowCountOrg = 0
            // count the rows
            for (i in 1..lastPosition) {
                // Row 0 starts at item 0, so the loop counts only later row starts. With 3 spans
                // of size 1 and 7 items, rows start at 3 and 6, so rowCountOrg is 2, and position
                // 4 gets rowIndex 1.
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(i, spanCount)
                if (spanIndex == 0) {
                    if (i <= position)
                        rowIndex++
                    rowCountOrg++
                }
            }
            // calculate first & last row
            firstRow = rowIndex == 0
            // rowCountOrg is the index of the last row, not the row count, so equality marks the
            // last row.
            lastRow = rowIndex == rowCountOrg
            // check column index now
            val columnIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
            val columnSpanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            columnStart = columnIndex == 0
            // The item ends the row when its last occupied span is the grid's last span; with 3
            // spans, index 1 with size 2 gives 1 + 2 - 1 = 2, a column end.
            columnEnd = columnIndex + columnSpanSize - 1 == spanCount - 1
        }

        // check for header spacing - but not for the first header
        if (position > 0 && parent.getChildViewHolder(view) is SetupAdapter.ISetupHeaderViewHolder) {
            // A header in the first row has this top offset replaced by verticalSpacing below,
            // because that assignment runs later.
            outRect.top = headerSpacing
        }

        // set vertical spacing
        if (firstRow && verticalSpacing != 0)
            outRect.top = verticalSpacing
        if (lastRow && verticalSpacing != 0)
            outRect.bottom = verticalSpacing

        // set horizontal spacing
        if (horizontalSpacing != 0) {
            if (columnStart)
                outRect.left = horizontalSpacing
            if (columnEnd)
                outRect.right = horizontalSpacing
        }
    }
}
