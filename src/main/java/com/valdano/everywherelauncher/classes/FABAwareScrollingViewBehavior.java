/*
 * Extends the app bar scrolling behavior so that a child also treats a FloatingActionButton as a
 * dependency and accepts every purely vertical nested scroll.
 */
package com.valdano.everywherelauncher.classes;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FABAwareScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior
{
    public FABAwareScrollingViewBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Returns true for a FloatingActionButton, in addition to whatever the parent behavior returns
     * for the same arguments.
     */
    @Override
    public final boolean a(CoordinatorLayout parent, View child, View dependency)
    {
        return super.a(parent, child, dependency)
                || (dependency instanceof FloatingActionButton);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes)
    {
        // This is an equality test, not a bitmask test, so a scroll that reports both axes is left
        // to the parent behavior.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL)
            return true;
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
