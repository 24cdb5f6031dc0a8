package com.michaelflisar.everywherelauncher.service.views.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.michaelflisar.swissarmy.utils.Tools;

/**
 * Slides the LinearLayout out of view in proportion to how far the AppBarLayout it depends on has
 * moved.
 */
public class TextInputScrollingBehaviour extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * Divisor that turns the app bar's y position into a fraction; it is read once, at
     * construction.
     */
    private int maxScrollDistance;

    public TextInputScrollingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxScrollDistance = Tools.getActionBarHeight(context);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // Only AppBarLayout siblings count as dependencies; onDependentViewChanged applies the same check before moving
        // anything.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // moves the layout out of view in step with the app bar's position
            int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            // Example: height 100, margin 8, max 56, y -28 gives -(108) * (-0.5) = 54.
            child.setTranslationY(-(child.getHeight() + bottomMargin) * (dependency.getY() / maxScrollDistance));
        }
        // Reports true even when the dependency is not an AppBarLayout and nothing moved.
        return true;
    }
}
