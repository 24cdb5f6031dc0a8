/*
 * Runs one show or hide animation on a single view. The animation is either a view Animation
 * passed to withAnimation or an Animator built lazily from an AnimatorCreator given to
 * withAnimator. start switches the view to a hardware layer, and the end callback resets the layer
 * and applies the final visibility from visibleAtStart. Duration and delay for the Animator path
 * are read only when the animator is created. cancel sets a flag that turns every later call into
 * a no-op.
 */
package com.michaelflisar.everywherelauncher.ui.animations

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper

class AnimationWrapper(private val view: View) : IAnimationWrapper {

    companion object {
        /**
         * Accepts null, so callers can cancel a wrapper that was never created.
         */
        fun cancelSafely(wrapper: IAnimationWrapper?) {
            wrapper?.cancel()
        }
    }

    interface AnimatorCreator {
        fun createAnimator(view: View, wrapper: AnimationWrapper): Animator
    }

    private var cancelled = false
    private val useLayerType = true
    private var animator: Animator? = null
    private var animatorCreator: AnimatorCreator? = null
    private var listener: IAnimationListener? = null
    private var duration: Long = 500
    private var startDelay: Long = 0
    private var animation: Animation? = null

    private val dataList = ArrayList<Any>()

    /**
     * true hides the view until the animation starts and leaves it VISIBLE at the end, false
     * leaves it GONE at the end, and null leaves visibility untouched.
     */
    private var visibleAtStart: Boolean? = false

    private fun prepareAnimator() {
        if (cancelled)
            return
        if (animator == null) {
            // Created at most once per run; the end callback clears animator, so the next start
            // builds a fresh one from the creator with the current duration and delay.
            animator = animatorCreator!!.createAnimator(view, this)
            animator!!.duration = duration
            animator!!.startDelay = startDelay
            animator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    finishViewState()
                    listener?.onAnimationEnd()
                    animator = null
                }

                override fun onAnimationStart(animation: Animator) {
                    showViewOnStart()
                    listener?.onAnimationStart()
                }
            })
        }
    }

    private fun finishViewState() {
        if (cancelled)
            return
        if (useLayerType)
            view.setLayerType(View.LAYER_TYPE_NONE, null)
        if (visibleAtStart != null)
            view.visibility = if (visibleAtStart!!) View.VISIBLE else View.GONE
    }

    private fun showViewOnStart() {
        if (cancelled)
            return
        // show view
        if (visibleAtStart == true)
            view.visibility = View.VISIBLE
    }

    private fun startAnimatorIfIdle() {
        if (cancelled)
            return
        // Does nothing when no animator exists or it has already started, so a second start during
        // a run does not restart it.
        if (animator?.isStarted == false) {
            animator!!.start()
        }
    }

    fun hasAnimatorCreator() = animatorCreator != null

    /**
     * Applies the delay to the Animation when one is set, otherwise stores it for an Animator that
     * is not built yet; with neither set, the value is dropped.
     */
    fun setStartDelay(startDelay: Long) {
        if (animation != null)
            animation!!.startOffset = startDelay
        else if (animatorCreator != null)
            this.startDelay = startDelay
    }

    /**
     * Same routing as setStartDelay; on the Animator path the stored value takes effect only at
     * the next prepareAnimator.
     */
    fun setDuration(duration: Long) {
        if (animation != null)
            animation!!.duration = duration
        else if (animatorCreator != null)
            this.duration = duration
    }

    fun setFillAfter(fillAfter: Boolean) {
        if (animation != null)
            animation!!.fillAfter = fillAfter
        else if (animatorCreator != null)
            // The Animator path has no fill-after setting, so it throws a RuntimeException.
            throw RuntimeException("Not supported!")
    }

    fun withAnimation(animation: Animation, listener: IAnimationListener?, visibleAtStart: Boolean?): AnimationWrapper {
        this.animation = animation
        this.visibleAtStart = visibleAtStart
        // The listener is captured here rather than stored in the field, so it stays bound to this
        // Animation.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                finishViewState()
                listener?.onAnimationEnd()
            }

            override fun onAnimationStart(animation: Animation) {
                showViewOnStart()
                listener?.onAnimationStart()
            }
        })
        return this
    }

    fun withAnimator(creator: AnimatorCreator, listener: IAnimationListener?, visibleAtStart: Boolean?): AnimationWrapper {
        animatorCreator = creator
        this.listener = listener
        this.visibleAtStart = visibleAtStart
        return this
    }

    override fun start() {
        if (cancelled)
            return
        if (useLayerType)
            // The hardware layer is turned off again in finishViewState when the animation ends.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        when {
            animation != null -> view.startAnimation(animation)
            animatorCreator != null -> {
                // keep the view hidden until the animator starts
                if (visibleAtStart == true)
                    // The view stays INVISIBLE until onAnimationStart runs showViewOnStart.
                    view.visibility = View.INVISIBLE
                if (visibleAtStart == true)
                    // Creation and start are posted to the view's message queue instead of running
                    // immediately.
                    view.post {
                        prepareAnimator()
                        startAnimatorIfIdle()
                    }
                else {
                    prepareAnimator()
                    startAnimatorIfIdle()
                }
            }
        }
    }

    override fun pause() {
        // Drops every target collected through setTarget.
        dataList.clear()
    }

    override fun resume() {
        if (cancelled)
            return
        // Only builds the animator without starting it, and only on the Animator path with
        // visibleAtStart false; the next start then runs it.
        if (hasAnimatorCreator() && visibleAtStart != null && !visibleAtStart!!)
            prepareAnimator()
    }

    override fun setTarget(data: Any) {
        dataList.add(data)
    }

    override fun cancel() {
        // The flag is never reset, so this wrapper cannot be started again, and callbacks that
        // still arrive skip their view changes.
        cancelled = true
        animator?.cancel()
        animator = null
        animation?.cancel()
        animation = null
        listener = null
    }
}
