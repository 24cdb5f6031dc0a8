/*
 * Static helpers for views: measuring the height of one line of text, adding dividers between
 * tabs, swapping RelativeLayout rules, giving views tinted circle backgrounds, testing rectangles
 * for overlap and setting layout sizes. The rule and size helpers cast the view's layout params to
 * RelativeLayout.LayoutParams, so the view must sit in a RelativeLayout or a ClassCastException is
 * thrown.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.swissarmy.utils.Tools;

public class ViewUtils
{
    /**
     * Builds a throwaway single-line TextView, lets it be at most maxWidth wide with unlimited
     * height, and returns its measured height in pixels.
     */
    public static int measureTextHeight(Context context, CharSequence text, int unit, int textSize, int maxWidth)
    {
        TextView textview = new TextView(context);
        textview.setTextAppearance(context, android.R.style.TextAppearance_Small);
        textview.setMaxLines(1);
        textview.setText(text);
        // The size is set after the text appearance, so the given unit and size override the small
        // style's own size.
        textview.setTextSize(unit, textSize);
        textview.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textview.getMeasuredHeight();
    }

    public static void applyTabDividers(final TabLayout mTabs)
    {
        // The first child is expected to be the LinearLayout holding the tabs; any other type
        // leaves the tabs unchanged.
        View vg = mTabs.getChildAt(0);
        if (vg instanceof LinearLayout)
        {
            ((LinearLayout) vg).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Tools.h(mTabs.getContext()));
            drawable.setSize(Tools.a(1f, mTabs.getContext()), 1);
            ((LinearLayout) vg).setDividerPadding(Tools.a(16f, mTabs.getContext()));
            ((LinearLayout) vg).setDividerDrawable(drawable);
        }
    }

    public static void replaceLayoutRule(View view, int oldRule, int newRule)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // removeRule exists from API 17 on; older versions clear a rule by adding it again with
        // anchor 0.
        if (android.os.Build.VERSION.SDK_INT >= 17)
            params.removeRule(oldRule);
        else
            params.addRule(oldRule, 0);
        // The new rule is added without an anchor, as a true/false rule such as ALIGN_PARENT_TOP.
        params.addRule(newRule);
        view.setLayoutParams(params);
    }

    public static void replaceLayoutRuleAnchored(View view, int oldRule, int newRule, int anchor)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= 17)
            params.removeRule(oldRule);
        else
            params.addRule(oldRule, 0);
        // Here the anchor is the id of a sibling view, for rules such as BELOW that point at
        // another view.
        params.addRule(newRule, anchor);
        view.setLayoutParams(params);
    }

    // drwing

    public static void setCircleBackground(View v, int color, boolean border)
    {
        // Takes the border colour choice from the dark-theme preference.
        setCircleBackground(v, color, border, MainApp.getPrefs().darkTheme());
    }

    public static void setCircleBackground(View v, int color, boolean border, boolean darkTheme)
    {
        GradientDrawable d;
        if (border)
            d = (GradientDrawable) v.getContext().getResources().getDrawable(darkTheme ? R.drawable.circle_with_border_dark : R.drawable.circle_with_border_light);
        else
            d = (GradientDrawable) v.getContext().getResources().getDrawable(R.drawable.circle);
        // mutate gives this view its own drawable state, so setting the colour does not tint other
        // views that use the same resource.
        d = (GradientDrawable) d.mutate();
        d.setColor(color);
        v.setBackground(d);
    }

    // math

    private static boolean isInRange(int value, int rangeStart, int rangeEnd)
    {
        // Both ends are inclusive.
        return value >= rangeStart && value <= rangeEnd;
    }

    public static boolean rectsOverlap(int x1, int y1, int x1Height, int x1Width, int x2, int y2, int x2Height, int x2Width)
    {
        // Note that each height comes before its width. Ranges are inclusive, so edges that only
        // touch count as overlap: with x1=0, x1Width=10 and x2=10, isInRange(10, 0, 10) is true.
        boolean xOverlap = isInRange(x1, x2, x2 + x2Width) || isInRange(x2, x1, x1 + x1Width);
        boolean yOverlap = isInRange(y1, y2, y2 + x2Height) || isInRange(y2, y1, y1 + x1Height);
        return xOverlap && yOverlap;
    }

    // view manipulation stuff

    public static void setLayoutSize(View view, int width, int height)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

}
