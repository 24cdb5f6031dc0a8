package com.michaelflisar.dialogs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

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
            // The pager adds and drops pages as it scrolls, so a child's index is not its page;
            // the current page is the child whose layout params hold the current position.
            View child = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (pageOf(getChildAt(i)) == getCurrentItem())
                    child = getChildAt(i);
            }
            // With no child for that page, the caller's height spec is kept as is.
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
     * The adapter position ViewPager keeps in the package-private position field of a page's
     * layout params; -1 for decor views.
     */
    private static int pageOf(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return lp.isDecor ? -1 : position.getInt(lp);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The new layout request makes the change show at once.
     */
    public final void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        requestLayout();
    }
}
