/*
 * Geometry and view helpers used to place the launcher handle and decorate its UI. computeOverlap
 * sorts two one-dimensional spans into no overlap, touch or overlap, and isOverlapping counts two
 * rectangles as overlapping only when both axes truly overlap. getTopInset, getHandleTopOffset,
 * getScreenRectForHandle and getHandleRect read the handle keyboard mode and notch flag from
 * PrefManager.prefs on each call, so their rects follow those preferences. The rect builders log
 * their inputs through Timber only under a debug check and when a tree is planted.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.HandleKeyboardMode
import com.michaelflisar.everywherelauncher.image.utils.IconicsUtil
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize

import timber.log.Timber

/**
 * Every helper sits in the companion object, so callers use them statically through ViewUtil.
 */
class ViewUtil : com.michaelflisar.swissarmy.utils.ViewUtil() {

    companion object {

        fun setupTabDividers(tabLayout: TabLayout) {
            (tabLayout.getChildAt(0) as? LinearLayout)?.let { parent ->
                parent.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                val shapeDrawable = GradientDrawable()
                shapeDrawable.setColor(Tools.h(tabLayout.context))
                shapeDrawable.setSize(Tools.a(1f, tabLayout.context), 1)
                parent.dividerPadding = Tools.a(16f, tabLayout.context)
                parent.dividerDrawable = shapeDrawable
            }
        }

        /**
         * Spans run from start to start + length. With start1 0 and length1 10, end1 is 10: a
         * start2 of 10 gives Touch, 5 gives Overlap and 15 gives NoOverlap, so sharing only an
         * edge never counts as Overlap.
         */
        private fun computeOverlap(start1: Int, length1: Int, start2: Int, length2: Int): Overlap {
            val end1 = start1 + length1
            val end2 = start2 + length2
            if (end1 < start2)
                return Overlap.NoOverlap
            if (end1 == start2)
                return Overlap.Touch
            if (end2 == start1)
                return Overlap.Touch
            if (end2 < start1)
                return Overlap.NoOverlap
            return Overlap.Overlap
        }

        /**
         * Parameters come as x, y, height, width; x pairs with w and y with h. Squares 10 wide at
         * x 0 and x 10 only touch, so this returns false.
         */
        fun isOverlapping(x1: Int, y1: Int, h1: Int, w1: Int, x2: Int, y2: Int, h2: Int, w2: Int): Boolean {
            return computeOverlap(x1, w1, x2, w2) == Overlap.Overlap && computeOverlap(y1, h1, y2, h2) == Overlap.Overlap
        }

        /**
         * Notch handling comes from a stored preference, not from querying the display.
         */
        private fun isNotchDevice() =
            PrefManager.prefs.hasNotch()

        /**
         * Below API 26 the inset is always 0. From API 26 on, notch devices also get 0 unless
         * ignoreNotch is true.
         */
        fun getTopInset(context: Context, ignoreNotch: Boolean = false) : Int {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val skipForNotchDevices = isNotchDevice() && !ignoreNotch
                return if (skipForNotchDevices)
                    0
                else
                    Tools.p(AppProvider.app.getContext())
            }
            return 0
        }

        fun getHandleTopOffset(context: Context, ignoreNotch: Boolean) : Int {
            // Default mode keeps the handle below the top inset; Behind mode starts it at 0.
            return when (HandleKeyboardMode.getById(PrefManager.prefs.handleKeyboardMode())) {
                HandleKeyboardMode.Default -> getTopInset(context, ignoreNotch)
                HandleKeyboardMode.Behind -> 0
            }
        }

        fun getScreenRectForHandle(screen: Point, context: Context): Rect {
            // ignoreNotch is true, so the notch preference never zeroes the top offset here.
            val topOffset = getHandleTopOffset(context, true)
            val handleKeyboardMode = HandleKeyboardMode.getById(PrefManager.prefs.handleKeyboardMode())
            val adjustment = when (handleKeyboardMode) {
                HandleKeyboardMode.Default -> 0
                // Only Behind mode shortens the rect at the bottom.
                HandleKeyboardMode.Behind -> Tools.p(context)
            }
            // For a 1080 by 2340 screen in Default mode with top offset T, the rect is (0, T,
            // 1080, 2340).
            val rect = Rect(0, topOffset, screen.x, screen.y - adjustment)
            if (L.c { PrefManager.prefs.advancedDebugging() }?.b() == true && Timber.treeCount() > 0) {
                Timber.d("rect: $rect | screen: $screen | topOffset: $topOffset | heightAdjustment: $adjustment")
            }
            return rect
        }

        /**
         * Returns the handle's rect inside the given full view rect, adjusted for the keyboard mode,
         * the system UI visibility and notch devices.
         */
        fun getHandleRect(fullViewRect: Rect, systemUIVisible: Boolean, navigationBarHeight: Int, context: Context): Rect {
            // Both adjustments stay 0 while the system UI is hidden, whatever the mode.
            var topAdjustment = 0
            var heightAdjustment = 0
            when (HandleKeyboardMode.getById(PrefManager.prefs.handleKeyboardMode())) {
                HandleKeyboardMode.Default -> {
                    if (systemUIVisible) {
                        topAdjustment = getTopInset(context, true)
                        heightAdjustment = 0
                    }
                }
                HandleKeyboardMode.Behind -> {
                    if (systemUIVisible) {
                        topAdjustment = 0
                        heightAdjustment = navigationBarHeight
                    }
                }
            }

            // The bottom moves up by heightAdjustment and, on notch devices, down by
            // navigationBarHeight. In Behind mode with system UI visible and a bar height of 126,
            // a notch device ends at -126 + 126 = 0, and other devices at -126.
            var bottomAdjustment = -heightAdjustment
            if (isNotchDevice())
                bottomAdjustment += navigationBarHeight

            // Right equals fullViewRect.right and bottom is fullViewRect.bottom plus
            // bottomAdjustment; top moves down alone, so a top adjustment shrinks the height.
            val rect = Rect(
                    fullViewRect.left,
                    fullViewRect.top + topAdjustment,
                    fullViewRect.width() + fullViewRect.left,
                    fullViewRect.top + fullViewRect.height() + bottomAdjustment
            )
            if (L.c { PrefManager.prefs.advancedDebugging() }?.b() == true && Timber.treeCount() > 0) {
                Timber.d("rect: $rect | fullViewRect: $fullViewRect | topOffset: $topAdjustment | heightAdjustment: $heightAdjustment | systemUIVisible: $systemUIVisible | bottomAdjustment: $bottomAdjustment")
            }
            return rect
        }

        /**
         * The TextView is built only for measuring and is never attached. A width of AT_MOST and a
         * height of UNSPECIFIED let it report its natural height for one line within the given
         * width.
         */
        fun measureTextHeight(context: Context, text: CharSequence, unit: Int, size: Int, width: Int): Int {
            // create a textview with given style etc...
            val textView = TextView(context)
            // The single-argument setTextAppearance exists only from API 23; older versions need
            // the Context overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                textView.setTextAppearance(android.R.style.TextAppearance_Small)
            else
                textView.setTextAppearance(context, android.R.style.TextAppearance_Small)
            textView.maxLines = 1
            textView.text = text
            textView.setTextSize(unit, size.toFloat())

            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            textView.measure(widthMeasureSpec, heightMeasureSpec)
            return textView.measuredHeight
        }

        /**
         * The icon is looked up by name and tinted with the theme's icon color as read at call
         * time, so later theme changes do not recolor it.
         */
        fun createIconDrawable(context: Context, iicon: String): Drawable {
            return IconicsDrawable(context, IconicsUtil.resolveIconByName(iicon)).apply {
                size(IconicsSize.dp(24))
                padding(IconicsSize.dp(2))
                color(IconicsColor.colorInt(ThemeProvider.instance.getIconColor()))
            }
        }

        /**
         * Touch means the spans share only an end point.
         */
        enum class Overlap {
            NoOverlap,
            Touch,
            Overlap
        }
    }
}
