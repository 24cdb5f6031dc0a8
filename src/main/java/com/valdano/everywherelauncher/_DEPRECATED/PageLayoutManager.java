/*
 * RecyclerView layout manager that places each position at a rectangle supplied by a
 * PositionLookup, scaled from page units by the ratios of p0() to pageWidth and X() to pageHeight.
 * onLayoutChildren first hands the recycler to x, then, for each index below Z(), obtains a View
 * from recycler.o(i) and passes it in turn to e, C0 and A0. positionLookup, pageWidth and
 * pageHeight must be set before a layout pass that has items.
 */
package com.valdano.everywherelauncher._DEPRECATED;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.lumberjack.L2;

public class PageLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Supplies each position's rectangle in the same units as pageWidth and pageHeight; the
     * results are multiplied by the width and height ratios.
     */
    public abstract static class PositionLookup {
        abstract public int getLeft(int pos);
        abstract public int getTop(int pos);
        abstract public int getWidth(int pos);
        abstract public int getHeight(int pos);
    }

    private int pageHeight;
    private int pageWidth;
    private PositionLookup positionLookup;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With Z() at 0 the recycler still goes through x before the early return.
        if (Z() == 0) {
            x(recycler);
            return;
        }

        // When K() is 0 and state.e() is true, the pass returns without calling x at all.
        if (K() == 0 && state.e()) {
            return;
        }

        x(recycler);

        int verticalScrollOffset = v(state);
        int horizontalScrollOffset = s(state);
        L2.b("onLayoutChildren: verticalScrollOffset = %d | horizontalScrollOffset = %d", verticalScrollOffset, horizontalScrollOffset);

        // Float division: with p0() at 1080 and pageWidth 540 the ratio is 2.0, and a pageWidth of
        // 0 gives an infinite ratio rather than an ArithmeticException.
        float widthRatio = (float) p0() / pageWidth;
        float heightRatio = (float) X() / pageHeight;

        for (int i = 0; i < Z(); i++) {

            int top = positionLookup.getTop(i);
            int left = positionLookup.getLeft(i);

            int width = positionLookup.getWidth(i);
            int height = positionLookup.getHeight(i);

            // Casting truncates: left 10 and width 105 at ratio 1.5 give layoutLeft 15 and
            // layoutRight (int)(15 + 157.5) = 172, a span of 157.
            int layoutLeft = (int) (left * widthRatio);
            int layoutTop = (int) (top * heightRatio);

            int layoutRight = (int) (layoutLeft + width * widthRatio);
            int layoutBottom = (int) (layoutTop + height * heightRatio);

            L2.b("onLayoutChildren: %d: x/y = %d (w/h= %d)" , i, layoutRight - layoutLeft, layoutBottom - layoutTop);

            View view = recycler.o(i);
            e(view);
            C0(view, 0, 0);
            // Top and bottom both lose the vertical offset, so a larger v(state) lowers the
            // coordinates given to A0 while their difference stays the same.
            A0(view, layoutLeft, layoutTop - verticalScrollOffset, layoutRight, layoutBottom - verticalScrollOffset);
        }
    }
}
