package com.michaelflisar.dialogs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose height can follow the current page instead of filling the height it is given.
 */
public final class WrapContentViewPager extends ViewPager {

    private boolean wrapContent;

    public WrapContentViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // request a new layout whenever the pager reports a page change
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
        wrapContent = true;
    }

    public final boolean getWrapContent() {
        return wrapContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrapping off, the parent's height spec passes through unchanged.
        if (wrapContent) {
            View child = getChildAt(getCurrentItem());
            // With no child at that index, the caller's height spec is kept as is.
            if (child != null) {
                // An unspecified height lets the child report its natural height, which the pager
                // then takes as an exact height.
                final int unspecHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                child.measure(widthMeasureSpec, unspecHeight);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new layout request makes the change show at once.
     */
    public final void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        requestLayout();
    }
}
