/*
 * FloatingActionButton behavior that, only when SetupImpl reports compact mode, reacts to vertical
 * nested scrolls by the sign of the consumed distance: downward while visible goes through child.m
 * with a listener, upward while not visible calls child.t().
 */
package com.valdano.everywherelauncher._DEPRECATED;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

// old FAB behavior which would hide + show a FAB on scrolling
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Needed for inflation from a layout attribute; both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Exact equality, so only a purely vertical axis mask is accepted here; a mask that also
        // has horizontal bits falls back to super.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Outside compact mode the FAB is left untouched; a dyConsumed of 0 matches neither branch
        // either.
        if (SetupImpl.INSTANCE.isCompact()) {
            if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
                // User scrolled down and the FAB is currently visible -> hide the FAB
                child.m(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void a(FloatingActionButton fab) {
                        super.a(fab);
                        // Afterwards getVisibility() is no longer VISIBLE, which stops repeat
                        // calls on further downward scrolls and lets an upward scroll reach
                        // child.t().
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
                // User scrolled up and the FAB is currently not visible -> show the FAB
                child.t();
            }
        }
    }
}
