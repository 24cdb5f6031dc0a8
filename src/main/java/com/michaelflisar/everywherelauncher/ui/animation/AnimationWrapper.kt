/*
 * Runs a one-shot animation on a single View, using either a view Animation or a property Animator
 * that an AnimatorCreator builds lazily. Callers configure it with withAnimation or withAnimator,
 * optionally set the duration and delay, and then call prepare and start. After cancel, prepare
 * and start do nothing. The visible flag decides visibility: true shows the view when the
 * animation starts, false sets it to GONE when it ends, and null leaves it alone. start puts a
 * hardware layer on the view, and restoreVisibility removes it at the end.
 */
package com.michaelflisar.everywherelauncher.ui.animation

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper

class AnimationWrapper(private val view: View) :
    IAnimationWrapper {

    private var listener: IAnimationListener? = null
    private var animator: Animator? = null
    private var animation: Animation? = null
    private var animatorCreator: AnimatorCreator? = null
    private var duration = 500L
    private var startDelay = 0L
    private var cancelled = false
    private val hardwareLayer = true
    /**
     * Defaults to false, meaning hide at the end.
     */
    private var visible: Boolean? = false // null means: keep as it is

    /**
     * Only stores the creator; the Animator itself is built later by prepare or start.
     */
    fun withAnimator(animatorCreator: AnimatorCreator, listener: IAnimationListener?, visible: Boolean?): AnimationWrapper {
        this.animatorCreator = animatorCreator
        this.listener = listener
        this.visible = visible
        return this
    }

    /**
     * The listener is captured by the Animation callback and is never stored in the listener
     * field.
     */
    fun withAnimation(animation: Animation, listener: IAnimationListener?, visible: Boolean?): AnimationWrapper {
        this.animation = animation
        this.visible = visible
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                restoreVisibility()
                listener?.onAnimationEnd()
            }

            override fun onAnimationStart(animation: Animation) {
                makeVisible()
                listener?.onAnimationStart()
            }
        })
        return this
    }

    override fun prepare() {
        if (cancelled)
            return

        // Builds the animator early only for hide animations; with visible == true, start builds
        // it inside a posted runnable instead.
        if (hasAnimatorCreator && visible == false) {
            createAnimator()
        }
    }

    override fun start() {

        if (cancelled)
            return

        if (hardwareLayer) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        if (animation != null) {
            view.startAnimation(animation)
        } else if (animatorCreator != null) {

            // The view is set INVISIBLE so it stays hidden, while keeping its layout space, until
            // the start callback makes it VISIBLE.
            if (visible == true)
                view.visibility = View.INVISIBLE

            if (visible == true) {
                view.post {
                    createAnimator()
                    startAnimatorIfIdle()
                }
            } else {
                createAnimator()
                startAnimatorIfIdle()
            }
        }
    }

    private fun createAnimator() {
        // The null check lets prepare and start both call this. After prepare builds the animator
        // for visible == false, the call in start does nothing and the same animator is started.
        if (!cancelled && animator == null) {
            animator = animatorCreator!!.create(view)
            // Duration and delay are copied only here, so setDuration and setStartDelay must be
            // called before the animator is built.
            animator!!.duration = duration
            animator!!.startDelay = startDelay
            animator!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    restoreVisibility()
                    listener?.onAnimationEnd()
                    // Clearing the field means a later start builds a fresh Animator through the
                    // creator.
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    makeVisible()
                    listener?.onAnimationStart()
                }
            })
        }
    }

    private fun startAnimatorIfIdle() {
        if (cancelled)
            return

        // The isStarted check keeps an animator that is already running from being started a
        // second time.
        if (animator != null && !animator!!.isStarted) {
            animator!!.start()
        }
    }

    private fun makeVisible() {
        if (cancelled)
            return

        if (visible == true) {
            view.visibility = View.VISIBLE
        }
    }

    private fun restoreVisibility() {
        if (cancelled)
            return

        if (hardwareLayer) {
            view.setLayerType(View.LAYER_TYPE_NONE, null)
        }

        // null keeps the current visibility; true ends VISIBLE and false ends GONE.
        if (visible != null) {
            if (visible!!) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing if neither withAnimation nor withAnimator has been called yet.
     */
    fun setDuration(duration: Long) {
        if (animation != null)
            animation!!.duration = duration
        else if (animatorCreator != null)
            this.duration = duration
    }

    fun setStartDelay(startDelay: Long) {
        if (animation != null)
            animation!!.startOffset = startDelay
        else if (animatorCreator != null)
            this.startDelay = startDelay
    }

    fun setFillAfter(fillAfter: Boolean) {
        if (animation != null)
            animation!!.fillAfter = fillAfter
        else if (animatorCreator != null)
            // Animator mode has no fill-after equivalent here. With no animation configured at
            // all, the call does nothing.
            throw RuntimeException("Not supported!")
    }

    override fun cancel() {
        // The flag is set before cancelling, so end callbacks fired by the cancel calls below skip
        // restoreVisibility.
        cancelled = true
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
        if (animation != null) {
            animation!!.cancel()
            animation = null
        }
        listener = null
    }

    val hasAnimatorCreator: Boolean
        get() = animatorCreator != null

    companion object {
        /**
         * A null-safe way to cancel a wrapper that may not exist.
         */
        fun cancelIfNotNull(animationWrapper: IAnimationWrapper?) {
            animationWrapper?.cancel()
        }
    }

    /**
     * Builds a new Animator for the given view; it is called again after each finished run.
     */
    interface AnimatorCreator {
        fun create(view: View): Animator
    }
}
