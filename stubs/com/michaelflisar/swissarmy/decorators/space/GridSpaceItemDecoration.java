// Stand-in for the maker's swissarmy library: even spacing between the cells of a grid.
package com.michaelflisar.swissarmy.decorators.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid with spanCount cells a line (horizontal: the grid scrolls sideways, lines are columns).
 * Cells keep equal sizes; with includeEdge the outer border gets the spacing too.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean horizontal;
    private final int spacing;
    private final int spanCount;
    private final boolean includeEdge;

    public GridSpaceItemDecoration(boolean horizontal, int spacing, int spanCount, boolean includeEdge) {
        this.horizontal = horizontal;
        this.spacing = spacing;
        this.spanCount = Math.max(1, spanCount);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION)
            return;
        int cell = position % spanCount;
        int before, after, lineStart = 0, lineEnd = 0;
        if (includeEdge) {
            before = spacing - cell * spacing / spanCount;
            after = (cell + 1) * spacing / spanCount;
            if (position < spanCount)
                lineStart = spacing;
            lineEnd = spacing;
        } else {
            before = cell * spacing / spanCount;
            after = spacing - (cell + 1) * spacing / spanCount;
            if (position >= spanCount)
                lineStart = spacing;
        }
        if (horizontal) {
            outRect.top = before;
            outRect.bottom = after;
            outRect.left = lineStart;
            outRect.right = lineEnd;
        } else {
            outRect.left = before;
            outRect.right = after;
            outRect.top = lineStart;
            outRect.bottom = lineEnd;
        }
    }
}
