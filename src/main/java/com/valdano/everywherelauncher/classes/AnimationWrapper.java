/*
 * Drives either a view Animation or an Animator built lazily through AnimatorCreator behind one
 * interface, ending with the view visible or gone according to the visible flag. Configure with
 * withAnimation or withAnimator, optionally call setDuration and setFillAfter, and then call
 * start. The static cancel stops whatever is running and detaches the listener field and the view.
 * The cancelled flag is shared by both paths: once it is set, start does nothing and the end
 * callbacks no longer touch the view. While an animation runs, the view gets a hardware layer,
 * which is removed on a normal end.
 */
package com.valdano.everywherelauncher.classes;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

// kombiniert Animation und Animator
public class AnimationWrapper
{
    public boolean cancelled = false;
    private boolean hardwareLayer = true;
    private View view = null;
    private Animator animator = null;
    public AnimatorCreator ac = null;
    private IAnimationListener listener = null;
    /**
     * Duration in milliseconds, used only on the Animator path; an Animation keeps its own
     * duration.
     */
    private long duration = 500;
    public boolean visible;
    private Animation animation = null;

    /**
     * A null wrapper is ignored.
     */
    public static void cancel(AnimationWrapper animationWrapper)
    {
        if (animationWrapper != null)
        {
            animationWrapper.cancelled = true;
            if (animationWrapper.animator != null)
            {
                animationWrapper.animator.cancel();
                animationWrapper.animator = null;
            }
            if (animationWrapper.animation != null)
            {
                animationWrapper.animation.cancel();
                animationWrapper.animation = null;
            }
            animationWrapper.listener = null;
            animationWrapper.view = null;
        }
    }

    public interface IAnimationListener
    {
        void onStart();

        void onEnd();
    }

    public interface AnimatorCreator
    {
        Animator create(View v);
    }

    public AnimationWrapper(View view)
    {
        this.view = view;
    }

    public final AnimationWrapper withAnimation(Animation animation, IAnimationListener listener, boolean visible)
    {
        this.animation = animation;
        this.visible = visible;
        // The callbacks below use the captured listener parameter, which withAnimation does not
        // store in the field, so clearing the field in cancel does not detach it.
        this.animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (cancelled == false)
                {
                    if (AnimationWrapper.this.visible)
                        view.setVisibility(View.VISIBLE);
                }
                if (listener != null)
                    listener.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (cancelled == false)
                {
                    // The layer set in start is dropped only on a normal, uncancelled end.
                    if (hardwareLayer)
                        view.setLayerType(View.LAYER_TYPE_NONE, null);
                    if (AnimationWrapper.this.visible)
                        view.setVisibility(View.VISIBLE);
                    else
                        view.setVisibility(View.GONE);
                }
                if (listener != null)
                    listener.onEnd();
            }
        });
        return this;
    }

    public final AnimationWrapper withAnimator(AnimatorCreator ac, IAnimationListener listener, boolean visible)
    {
        this.ac = ac;
        this.listener = listener;
        this.visible = visible;
        return this;
    }

    public final void start()
    {
        if (cancelled == false)
        {
            if (hardwareLayer)
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (animation != null)
            {
                view.startAnimation(animation);
            } else if (ac != null)
            {
                // For a reveal, the view is first made INVISIBLE, so it keeps its place in layout.
                // The animator is then built and started in a runnable posted to the view, so this
                // happens after start returns.
                if (visible)
                    view.setVisibility(View.INVISIBLE);
                if (visible)
                    view.post(() -> { createAnimator(); startAnimator(); });
                else
                {
                    createAnimator();
                    startAnimator();
                }
            }
        }
    }

    /**
     * Must follow withAnimation or withAnimator; before either is called, it does nothing. On the
     * Animator path, the value only reaches an animator created afterwards.
     */
    public final void setDuration(long duration)
    {
        if (animation != null)
        {
            animation.setDuration(duration);
        } else if (ac != null)
        {
            this.duration = duration;
        }
    }

    public final void setFillAfter(boolean fillAfter)
    {
        if (animation != null)
        {
            animation.setFillAfter(fillAfter);
        } else if (ac != null)
        {
            // An Animator has no fill-after setting, so this path throws.
            throw new RuntimeException("Not supported!");
        }
    }

    public final void createAnimator()
    {
        // Creation is skipped while an animator exists, so a repeated start reuses the current
        // one.
        if (cancelled == false && animator == null)
        {
            animator = ac.create(view);
            animator.setDuration(duration);
            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    if (cancelled == false)
                    {
                        if (visible)
                            view.setVisibility(View.VISIBLE);
                    }
                    if (listener != null)
                        listener.onStart();
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    if (cancelled == false)
                    {
                        if (hardwareLayer)
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                        if (visible)
                            view.setVisibility(View.VISIBLE);
                        else
                            view.setVisibility(View.GONE);
                    }
                    if (listener != null)
                        listener.onEnd();
                    // Clearing the animator lets a later start build a fresh one through the
                    // creator.
                    animator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            });
        }
    }

    final void startAnimator()
    {
        if (cancelled == false && animator != null)
            animator.start();
    }
}
