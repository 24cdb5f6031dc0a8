// Stand-in for the maker's swissarmy library: RecyclerView lookups.
package com.michaelflisar.swissarmy.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /** Adapter position of the first visible item, or RecyclerView.NO_POSITION. */
    public static int a(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager)
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] first = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int min = RecyclerView.NO_POSITION;
            for (int p : first) {
                if (p != RecyclerView.NO_POSITION && (min == RecyclerView.NO_POSITION || p < min))
                    min = p;
            }
            return min;
        }
        return RecyclerView.NO_POSITION;
    }

    /** The item view shown for the adapter position, or null if it is not laid out. */
    public static View c(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = d(recyclerView, position);
        if (holder != null)
            return holder.itemView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm == null ? null : lm.findViewByPosition(position);
    }

    /** The view holder shown for the adapter position, or null. */
    public static RecyclerView.ViewHolder d(RecyclerView recyclerView, int position) {
        return recyclerView.findViewHolderForAdapterPosition(position);
    }
}
