/*
 * CoordinatorLayout scrolling-view behavior that keeps the usual app-bar offsetting and also hides
 * or shows floating action buttons during nested scrolls. layoutDependsOn makes every
 * FloatingActionButton a dependency, which is what lets onNestedScroll find the buttons through
 * getDependencies. The hiding and showing only happen while the setup option hideFabOnScroll is
 * on.
 */
package com.michaelflisar.everywherelauncher.ui.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;

import java.util.List;

public class FABAwareScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FABAwareScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency) || dependency instanceof FloatingActionButton;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (SetupProvider.INSTANCE.getInstance().hideFabOnScroll()) {
            // Only consumed vertical distance counts. A positive value hides the buttons, a
            // negative value shows them, and 0 leaves them as they are.
            if (dyConsumed > 0) {
                // Hide any FABs (scrolling down)
                final List<View> dependencies = coordinatorLayout.getDependencies(child);
                for (final View view : dependencies) {
                    if (view instanceof FloatingActionButton) {
                        ((FloatingActionButton) view).hide();
                    }
                }
            } else if (dyConsumed < 0) {
                // Show any FABs (scrolling up)
                final List<View> dependencies = coordinatorLayout.getDependencies(child);
                for (final View view : dependencies) {
                    if (view instanceof FloatingActionButton) {
                        ((FloatingActionButton) view).show();
                    }
                }
            }

        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting vertical scrolls here is what makes onNestedScroll get called for them. The
        // test is an exact match, so a scroll that reports both axes falls back to the parent
        // behavior's decision.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
