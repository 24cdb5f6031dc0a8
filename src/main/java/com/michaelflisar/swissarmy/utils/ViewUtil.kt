package com.michaelflisar.swissarmy.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat

@Suppress("unused")
public open class ViewUtil {
    companion object a {
        /**
         * Animates the visibility of the given views. The animation uses a fade transition.
         */
        public fun animateViewVisibility(visibility: Int, vararg views: View) {
            for (v in views) {
                // The animator belongs to the view and keeps its listener between animations.
                // Without clearing it, a show would still run an earlier hide's end callback and
                // hide the view again.
                v.animate().cancel()
                v.animate().setListener(null)
                if (visibility == View.VISIBLE) {
                    v.animate().alpha(1f).start()
                    // Made visible at once so the fade-in, starting from the current alpha, can be
                    // seen.
                    v.visibility = View.VISIBLE
                } else {
                    // Already in the target state, so the view keeps its alpha and is not
                    // animated.
                    if (visibility == v.visibility) {
                        continue
                    }
                    v.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Visibility changes only after the fade ends, so the view stays
                            // visible while fading out.
                            v.visibility = visibility
                        }
                    }).start()
                }
            }
        }

        /**
         * Runs the function once, on the next global layout of the view.
         */
        public fun executeOnGlobalLayout(view: View, function: (() -> Unit)) {
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed before running, so the function runs only once.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    function.invoke()
                }
            })
        }

        /**
         * Runs the function at once if the view is already laid out, otherwise on its next global layout.
         */
        public fun executeOnGlobalLayoutOrDirectly(view: View, function: (() -> Unit)) {
            if (ViewCompat.isLaidOut(view)) {
                function.invoke()
            } else {
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        function.invoke()
                    }
                })
            }
        }

        /**
         * Returns the screen rect of the given view.
         */
        public fun getScreenRect(view: View): Rect {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Right and bottom are exclusive. A 100x50 view at (10, 20) gives Rect(10, 20, 110,
            // 70), so Rect.width() returns 100.
            return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }

        /**
         * Sets the visibility for the given views. Can animate the visibility change.
         */
        public fun setViewsVisibility(visibility: Int, animate: Boolean, vararg views: View) {
            if (animate) {
                animateViewVisibility(visibility, *views)
            } else {
                for (v in views) {
                    v.animate().cancel()
                    v.animate().setListener(null)
                    v.visibility = visibility
                    // Alpha is set to match, so a later animated change starts from a consistent
                    // value.
                    if (visibility == View.VISIBLE) {
                        v.alpha = 1f
                    } else {
                        v.alpha = 0f
                    }
                }
            }
        }

        // Names the compiled callers use: e and a for setViewsVisibility, b for executeOnGlobalLayout,
        // d for getScreenRect.
        public fun e(visibility: Int, animate: Boolean, vararg views: View) = setViewsVisibility(visibility, animate, *views)

        public fun a(visibility: Int, animate: Boolean, vararg views: View) = setViewsVisibility(visibility, animate, *views)

        public fun b(view: View, function: (() -> Unit)) = executeOnGlobalLayout(view, function)

        public fun d(view: View): Rect = getScreenRect(view)
    }
}
