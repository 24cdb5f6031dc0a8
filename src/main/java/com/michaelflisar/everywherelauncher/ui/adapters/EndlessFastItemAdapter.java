/*
 * Extends FastAdapter with an optional endless mode that makes a list appear to wrap around. When
 * endless is on and the list has items, getItemCount reports three copies of the real list. Every
 * adapter position is mapped back to a real index with a modulo, so view types and bound data come
 * from the same underlying items. Change notifications are repeated for each copy. scrollToStart
 * and scrollToEnd position the view inside the copies so the user can scroll in either direction.
 * With endless off, each method defers to FastAdapter's own counts and positions.
 */
package com.michaelflisar.everywherelauncher.ui.adapters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.lumberjack.L2;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.List;

public class EndlessFastItemAdapter<Item extends IItem<? extends RecyclerView.ViewHolder>> extends FastAdapter<Item> {

    private boolean endless = false;

    /**
     * Queues the scroll on the view's message queue instead of running it now, so it runs after
     * the current call and after the scrollToItem call that precedes it.
     */
    private void scrollByDelayed(final RecyclerView recyclerView, final int dx, final int dy) {
        recyclerView.postDelayed(() -> scrollBy(recyclerView, dx, dy), 0);
    }

    private void scrollBy(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.scrollBy(dx, dy);
    }

    private void scrollToItem(RecyclerView recyclerView, int position) {
        scrollToItemPosition(recyclerView, position);
    }

    private void scrollToItemPosition(RecyclerView recyclerView, int position) {
        L2.b("Scroll to %d (real item count: %d)", position, realItemCount());

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            // Offset 0 aligns the target item with the start edge of the list. Layout managers
            // that are not linear or grid fall back to the plain scrollToPosition.
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
                return;
            } else if (lm instanceof GridLayoutManager) {
                ((GridLayoutManager) lm).scrollToPositionWithOffset(position, 0);
                return;
            }
        }
        recyclerView.scrollToPosition(position);
    }

    /**
     * In endless mode, folds a virtual position into the real list. With 5 real items, position 12
     * maps to 12 % 5 = 2. getItemCount reports 0 for an empty list, so positions only reach this
     * method when the divisor is non-zero.
     */
    public int realPosition(int pos) {
        if (!endless) {
            return pos;
        } else {
            return pos % realItemCount();
        }
    }

    /**
     * Size of the underlying list, bypassing the tripled count returned by the overridden
     * getItemCount.
     */
    public int realItemCount() {
        return super.getItemCount();
    }

    public void scrollToEnd(RecyclerView recyclerView) {
        if (!endless) {
            scrollToItem(recyclerView, getItemCount() - 1);
        } else {
            int realCount = realItemCount();
            if (realCount == 0)
                return;
            // With 5 items the virtual list has 15 positions. Jumping to position 10 puts the
            // start of the third copy at the leading edge. The delayed scroll back by one view
            // height or width then leaves the last items of the middle copy in view.
            scrollToItem(recyclerView, realCount * 2);
            if (recyclerView.getLayoutManager().canScrollVertically())
                scrollByDelayed(recyclerView, 0, -recyclerView.getHeight());
            else
                scrollByDelayed(recyclerView, -recyclerView.getWidth(), 0);
        }
    }

    public void scrollToStart(RecyclerView recyclerView) {
        if (!endless) {
            scrollToItem(recyclerView, 0);
        } else {
            int realCount = realItemCount();
            if (realCount == 0)
                return;
            // Jumps to the first item of the middle copy (position 5 for 5 items), which leaves a
            // full copy before it to scroll back into.
            scrollToItem(recyclerView, realCount);
        }
    }

    public EndlessFastItemAdapter<Item> setEndless(boolean endless) {
        this.endless = endless;
        return this;
    }

    @Override
    public int getItemCount() {
        if (!endless)
            return super.getItemCount();
        else {
            int realCount = realItemCount();
            if (realCount == 0)
                return 0;
            // Three copies give room to scroll both ways from the middle one. An empty list stays
            // at 0.
            return realCount * 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!endless)
            return super.getItemViewType(position);
        else {
            int size = super.getItemCount();
            int index = realPosition(position);
            L2.b("getItemViewType - Pos => Index: %d => %d (Size: %d)", position, index, size);
            return super.getItemViewType(index);
        }
    }

    @Override
    public void notifyAdapterItemChanged(int position, Object payload) {
        super.notifyAdapterItemChanged(position, payload);
        if (endless) {
            // remove also all possible duplicates
            int realCount = realItemCount();
            // Repeats the notification at position + realCount and position + 2 * realCount. With
            // 5 items, a change at 2 also refreshes 7 and 12. This matches the copies only when
            // position is a real index from 0 to realCount - 1.
            for (int i = 1; i <= 2; i++) {
                int pos = realCount * i + position;
                super.notifyAdapterItemChanged(pos, payload);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Binds using the real index, so all three copies show the same item's data.
        int realPosition = realPosition(position);
        super.onBindViewHolder(holder, realPosition, payloads);
    }
}
