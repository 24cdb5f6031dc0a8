/*
 * AppBarLayout behavior whose nested-scroll start is gated by a boolean flag, checked before the
 * stock AppBarLayout logic runs.
 */
package com.valdano.everywherelauncher._DEPRECATED;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DisableableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Read first in onStartNestedScroll; while it is false the app bar declines every nested
     * scroll and super is never asked.
     */
    private boolean scrollingEnabled = true;

    public DisableableAppBarLayoutBehavior() {
    }

    /**
     * The (Context, AttributeSet) form lets CoordinatorLayout build this behavior from a layout
     * attribute.
     */
    public DisableableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return scrollingEnabled && super
                .onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
