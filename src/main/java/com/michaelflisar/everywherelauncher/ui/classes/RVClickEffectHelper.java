/*
 * Adds a press-scale animation and click, long-press and swipe dispatch to a RecyclerView item
 * view. attachClickEffect builds a TouchUtil.TouchInfo from SetupProvider settings, sets a click
 * listener, and installs a touch listener that first plays the press or release animation and then
 * passes each MotionEvent to TouchUtil.getTouchEvents to detect swipes. The TouchInfo's consumed
 * flag is the shared state: a long press or swipe sets it, the next ACTION_DOWN clears it, and
 * while it is set the touch listener returns true so the view's own click handling does not run.
 * Recycling of the holder is switched off from the press until the release animation ends.
 */
package com.michaelflisar.everywherelauncher.ui.classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.lumberjack.L2;

import java.util.List;

public class RVClickEffectHelper
{
    /**
     * Callbacks for the gestures detected on an item; a true return from any of them makes the
     * helper reset the item's animation and transforms.
     */
    public interface IClickListener {
        boolean onClick();
        boolean onLongPress();
        boolean onSwipeHorizontal();
        boolean onSwipeVertical();
    }

    /**
     * Stops any running view animation and puts alpha, scale, translation and rotation back to
     * neutral values, so the next animation starts from an unscaled view.
     */
    private static void resetClickEffect(RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
        resetViewTransform(holder.itemView);
    }

    private static void pressWithAnimation(RecyclerView.ViewHolder holder, Animation animPress) {
        // disable recycling to not break press animation behaviour
        holder.setIsRecyclable(false);
        // Clears a still-running release animation first, so the press animation starts from
        // unscaled values.
        resetClickEffect(holder);
        holder.itemView.startAnimation(animPress);
    }

    /**
     * Unlike the press, this leaves recycling disabled; the end listener attached to animUnpress
     * in attachClickEffect re-enables it once the animation finishes.
     */
    private static void releaseWithAnimation(final RecyclerView.ViewHolder holder, Animation animUnpress) {
        resetClickEffect(holder);
        holder.itemView.startAnimation(animUnpress);
    }

    private static void restoreRecyclable(final RecyclerView.ViewHolder holder) {
        holder.setIsRecyclable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attachClickEffect(final RecyclerView.ViewHolder holder, final Context context, final IClickListener listener) {
        TouchUtil.TouchInfo tiDefaultEffect = new TouchUtil.TouchInfo(context) {
            @Override
            public boolean onTapTimeout() {
                return false;
            }

            @Override
            public boolean onLongPress() {
                L2.a("Event: LongPress");
                if (listener != null && !isConsumed() && listener.onLongPress()) {
                    resetClickEffect(holder);
                }
                return true;
            }
        };
        // These values are read from SetupProvider once, at attach time, and copied into the
        // TouchInfo; later changes reach only items attached afterwards.
        tiDefaultEffect.setSwipeThreshold(
                context,
                SetupProvider.INSTANCE.getInstance().getSwipeThreshold(),
                true);
        tiDefaultEffect.setAngleConstraint(
                SetupProvider.INSTANCE.getInstance().isConstrainAngle(),
                SetupProvider.INSTANCE.getInstance().getMaxAngle());
        tiDefaultEffect.setLongPressTimeout(SetupProvider.INSTANCE.getInstance().getLongPressTimeout());
        tiDefaultEffect.setDoubleClickTimeout(SetupProvider.INSTANCE.getInstance().getDoubleClickTimeout());

        // Fires from the view's own touch handling, which runs only when the touch listener below
        // returns false, that is, when no long press or swipe consumed the gesture.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && listener.onClick()) {
                resetClickEffect(holder);
            }
        });

        Animation animationPress = null;
        Animation animationUnpress = null;
        // Both animations stay null when the press effect is off or animations are disabled, which
        // turns off the animation branch in the touch listener.
        if (SetupProvider.INSTANCE.getInstance().isPressEffectEnabled() && SetupProvider.INSTANCE.getInstance().isPressEffectEnabled() && !SetupProvider.INSTANCE.getInstance().isAnimationDisabled()) {
            animationPress = AnimationUtils.loadAnimation(context, R.anim.button_scale_press);
            animationUnpress = AnimationUtils.loadAnimation(context, R.anim.button_scale_unpress);

            // Re-enabling recycling only after the release animation ends keeps RecyclerView from
            // recycling the holder while its view is still scaled.
            animationUnpress.setAnimationListener(new SimpleAnimEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    restoreRecyclable(holder);
                }
            });
        }


        // Lambdas need effectively final locals, so the possibly-null animations are copied here.
        final Animation finalAnimationPress = animationPress;
        final Animation finalAnimationUnpress = animationUnpress;

        holder.itemView.setOnTouchListener((v, event) -> {

            // The setting is re-read on every event, so turning it off stops new press animations
            // even on items already attached; MOVE and other actions map to null and are ignored.
            if (SetupProvider.INSTANCE.getInstance().isPressEffectEnabled() && finalAnimationPress != null && finalAnimationUnpress != null) {
                TouchUtil.Touch touch = TouchUtil.getTouchType(event);
                if (touch != null) {
                    if (touch == TouchUtil.Touch.Down) {
                        // on all press events -> animate press:
                        pressWithAnimation(holder, finalAnimationPress);
                    } else {
                        // on all release events -> animate release:
                        releaseWithAnimation(holder, finalAnimationUnpress);
                    }
                }
            }

            // Runs after the animation step; on ACTION_DOWN this call clears the consumed flag, so
            // the value returned below belongs to the current gesture.
            List<TouchUtil.TouchEvent> events = TouchUtil.getTouchEvents(tiDefaultEffect, event);

            if (!tiDefaultEffect.isConsumed()) {
                // getTouchEvents adds at most one swipe direction per event, so only one of these
                // flags can be true.
                boolean swipeLR = events.contains(TouchUtil.TouchEvent.SwipeLeft) || events.contains(TouchUtil.TouchEvent.SwipeRight);
                boolean swipeUD = events.contains(TouchUtil.TouchEvent.SwipeUp) || events.contains(TouchUtil.TouchEvent.SwipeDown);
                L2.b("Event: SWIPE horizontal=%b, vertical=%b", swipeLR, swipeUD);

                if (swipeLR) {
                    // Consuming on the first swipe event makes later MOVE events of the same
                    // gesture skip this block, so each gesture yields at most one swipe callback,
                    // and the pending long-press callback then skips the listener too.
                    tiDefaultEffect.consume();
                    L2.a("Event: SWIPE left/right");
                    if (listener != null && listener.onSwipeHorizontal()) {
                        resetClickEffect(holder);
                    }
                } else if (swipeUD) {
                    tiDefaultEffect.consume();
                    L2.a("Event: SWIPE up/down");
                    if (listener != null && listener.onSwipeVertical()) {
                        resetClickEffect(holder);
                    }
                }
            }

            // True swallows the event, which keeps the click listener from firing after a long
            // press or swipe.
            return tiDefaultEffect.isConsumed();
        });
    }

    /**
     * Resets the animation and transforms of the holder's view; neither this nor cancelClickEffect
     * sets the recyclable flag itself.
     */
    public static void clearClickEffect(RecyclerView.ViewHolder holder) {
        resetClickEffect(holder);
    }

    public static void cancelClickEffect(RecyclerView.ViewHolder holder) {
        resetClickEffect(holder);
    }

    /**
     * Resets the view transformations made by the press and release effect.
     * @param view target view
     */
    protected static void resetViewTransform(View view) {
        view.setAlpha(1f);
        view.setScaleY(1f);
        view.setScaleX(1f);
        view.setTranslationY(0f);
        view.setTranslationX(0f);
        view.setRotation(0f);
        view.setRotationY(0f);
        view.setRotationX(0f);
        // Integer division puts the pivot at half the measured width, for example 101 px gives 50;
        // pivotY is left unchanged.
        view.setPivotX(view.getMeasuredWidth() / 2);
        // Removes any listener set on the view's ViewPropertyAnimator.
        ViewCompat.animate(view).setListener(null);
    }

    /**
     * Lets callers override only onAnimationEnd by giving the other two AnimationListener methods
     * empty bodies.
     */
    abstract static class SimpleAnimEndListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
