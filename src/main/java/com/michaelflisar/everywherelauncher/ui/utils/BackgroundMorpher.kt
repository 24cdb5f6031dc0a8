/*
 * Animates a rectangle's position, size, corner radius and color toward a target, reporting each
 * frame to a callback instead of changing the view itself. A single ValueAnimator from 0 to 1 is
 * reused. Each create call reconfigures it and clears earlier listeners, so a newer call replaces
 * the callbacks of any previous animation. Start bounds come from setBounds if it was called, else
 * from the view's current x, y, width and height. The start radius is the constructor radius and
 * the start color is defaultColor.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.michaelflisar.everywherelauncher.coreutils.utils.NumberUtils

class BackgroundMorpher(private val view: View, var defaultColor: Int, val radius: Float) {

    /**
     * Passed to the animator as is; a null interpolator makes ValueAnimator use linear timing.
     */
    private var interpolator: TimeInterpolator? = null

    /**
     * Once setBounds fills these, they stay set and override the view's bounds for every later
     * create.
     */
    private var overrideLeft: Int? = null
    private var overrideTop: Int? = null
    private var overrideWidth: Int? = null
    private var overrideHeight: Int? = null

    /**
     * The same instance is returned by each create, animate and animateToRect call.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private val argbEvaluator = ArgbEvaluatorCompat()

    fun interpolateColor(fraction: Float, colorFrom: Int, colorTo: Int?): Int {
        // With no target color the result is defaultColor at every fraction, so the color jumps
        // instead of fading.
        if (colorTo == null)
            return defaultColor
        return argbEvaluator.evaluate(fraction, colorFrom, colorTo)
    }

    /**
     * Configures the animator but does not start it; start values are read here, not when the
     * animation actually starts.
     */
    fun create(
        left: Int,
        top: Int,
        width: Int,
        height: Int,
        radius: Float,
        color: Int?,
        duration: Long,
        onEnd: () -> Unit,
        onProgress: (
            value: Float,
            left: Int,
            top: Int,
            width: Int,
            height: Int,
            color: Int,
            radius: Float
        ) -> Unit
    ): Animator {

        // animation bounds
        val fromLeft = overrideLeft ?: view.x.toInt()
        // Captured once, so moving the view during the run does not change the starting point.
        val fromTop = overrideTop ?: view.y.toInt()
        val fromWidth = overrideWidth ?: view.width
        val fromHeight = overrideHeight ?: view.height

        animator.duration = duration
        animator.interpolator = interpolator
        // Clearing first ensures only the latest call's onEnd and onProgress fire.
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }

            // On Android a cancel is followed by an end callback, so onEnd is left to
            // onAnimationEnd for a cancelled run.
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.addUpdateListener { animation ->
            val f = animation.animatedValue as Float
            // The color always starts from defaultColor, not from any color the view currently
            // shows.
            val color = interpolateColor(f, defaultColor, color)
            // Blends from the constructor radius to the radius passed to create.
            val r = NumberUtils.lerpFloat(this.radius, radius, f)

            // animate size and position
            val l = NumberUtils.lerpInt(fromLeft, left, f)
            val t = NumberUtils.lerpInt(fromTop, top, f)
            val w = NumberUtils.lerpInt(fromWidth, width, f)
            val h = NumberUtils.lerpInt(fromHeight, height, f)
            // The caller receives the fraction and every blended value and must apply them to
            // whatever it draws.
            onProgress(
                f,
                l,
                t,
                w,
                h,
                color,
                r
            )
        }
        return animator
    }

    fun setBounds(left: Int, top: Int, width: Int, height: Int) {
        this.overrideLeft = left
        this.overrideTop = top
        this.overrideWidth = width
        this.overrideHeight = height
    }

    fun setBoundsFromRect(rect: Rect) {
        setBounds(rect.left, rect.top, rect.width(), rect.height())
    }

    // ------------------------------
    // animation calls
    // ------------------------------

    fun animate(
        left: Int,
        top: Int,
        width: Int,
        height: Int,
        radius: Float,
        color: Int?,
        duration: Long,
        onEnd: () -> Unit,
        onProgress: (
            value: Float,
            left: Int,
            top: Int,
            width: Int,
            height: Int,
            color: Int,
            radius: Float
        ) -> Unit
    ): Animator {

        // Same as create, but the animator is started before it is returned.
        val animator = create(left, top, width, height, radius, color, duration, onEnd, onProgress)
        animator.start()
        return animator
    }

    fun animateToRect(
        rectTo: Rect,
        radius: Float,
        color: Int?,
        duration: Long,
        onEnd: () -> Unit,
        onProgress: (
            value: Float,
            left: Int,
            top: Int,
            width: Int,
            height: Int,
            color: Int,
            radius: Float
        ) -> Unit
    ): Animator {

        // Uses the rect's left, top, width and height as the target bounds.
        val animator = create(rectTo.left, rectTo.top, rectTo.width(), rectTo.height(), radius, color, duration, onEnd, onProgress)
        animator.start()

        return animator
    }
}
