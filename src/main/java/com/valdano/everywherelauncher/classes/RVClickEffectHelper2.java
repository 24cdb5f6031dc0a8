/*
 * Adds press feedback and gesture callbacks to a RecyclerView row. A touch listener plays a
 * scale-press animation on down and an unpress animation on any other recognised touch, and passes
 * each MotionEvent to TouchUtil to detect swipes. Taps arrive through a separate click listener,
 * and long presses through the TouchInfo hook. Each callback's boolean result decides whether the
 * row's view properties go back to neutral values. During a press the holder is marked not
 * recyclable, and only the end of the unpress animation makes it recyclable again, so RecyclerView
 * does not reuse the view mid-animation.
 */
package com.valdano.everywherelauncher.classes;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.valdano.everywherelauncher.OLD.TouchUtil;
import com.valdano.everywherelauncher.R;
import com.michaelflisar.lumberjack.L;

import java.util.List;

public class RVClickEffectHelper2
{
    /**
     * A true return makes the helper call resetItemView immediately afterwards. With a null
     * listener no callback runs, and the view keeps whatever state the touch handling left it in.
     */
    public interface IClickListener
    {
        /*
        true zurückgeben, wenn Callback verarbeitet wurde und View resettet werden soll
         */

        boolean onTap();
        boolean onLongPress();
        boolean onSwipeHorizontal();
        boolean onSwipeVertical();
    }

    public static void attachClickEffects(RecyclerView.ViewHolder holder, Context context, IClickListener listener)
    {
        TouchUtil.TouchInfo touchInfo = new TouchUtil.TouchInfo(context) {

            // Runs the callback only while touchInfo is not yet consumed, so it does not fire
            // after a swipe has taken the gesture. It returns true either way.
            @Override
            public boolean onLongPress() {
                L.a("Event: LongPress");
                if (listener != null && !isConsumed())
                {
                    if (listener.onLongPress())
                        resetItemView(holder);
                }
                return true;
            }

            @Override
            public boolean onClick() {
                return false;
            }
        }
                .setLargeSwipeThreshold(context)
                .setAnyAngle()
                .setFastLongPress()
                .setDoubleClickTime(500);

        // Taps come through the standard click listener. onTouch below returns false until a swipe
        // consumes the gesture, and that lets the view still deliver this click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                {
                    if (listener.onTap())
                        resetItemView(holder);
                }
            }
        });

        // Both animations are loaded once per attach and shared by every touch on this holder.
        final Animation pressAnimation = AnimationUtils.loadAnimation(context, R.anim.button_scale_press);
        final Animation unpressAnimation = AnimationUtils.loadAnimation(context, R.anim.button_scale_unpress);
        // The end of the unpress animation is the only place that makes the holder recyclable
        // again after a Down.
        unpressAnimation.setAnimationListener(new SimpleAnimEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                holder.setIsRecyclable(true);
            }
        });

        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {

                TouchUtil.Touch touch = TouchUtil.getTouch(event);
                if (touch != null)
                {
                    if (touch == TouchUtil.Touch.Down)
                    {
                        // Blocks recycling for the duration of the press. The reset comes first so
                        // that a half-finished earlier animation or swipe offset does not carry
                        // into the new press.
                        holder.setIsRecyclable(false);
                        resetItemView(holder);
                        holder.itemView.startAnimation(pressAnimation);
                    } else
                    {
                        // Any other recognised touch reverses the press with the unpress
                        // animation, whose end listener restores recyclability.
                        resetItemView(holder);
                        holder.itemView.startAnimation(unpressAnimation);
                    }
                }

                List<TouchUtil.TouchEvent> events = TouchUtil.detectTouchEvents(touchInfo, event);
                // While touchInfo reports consumed, the handler returns true straight away. It
                // skips the swipe checks, so the view's own click handling does not run.
                if (touchInfo.isConsumed())
                    return touchInfo.isConsumed();

                // Horizontal swipes win over vertical ones when both appear among the detected
                // events. consume is called before the callback so the swipe is not delivered
                // again on later events.
                if (events.contains(TouchUtil.TouchEvent.SwipeLeft) || events.contains(TouchUtil.TouchEvent.SwipeRight))
                {
                    touchInfo.consume();
                    L.a("Event: SWIPE left/right");
                    if (listener != null)
                    {
                        if (listener.onSwipeHorizontal())
                            resetItemView(holder);
                    }
                } else if (events.contains(TouchUtil.TouchEvent.SwipeUp) || events.contains(TouchUtil.TouchEvent.SwipeDown))
                {
                    touchInfo.consume();
                    L.a("Event: SWIPE up/down");
                    if (listener != null)
                    {
                        if (listener.onSwipeVertical())
                            resetItemView(holder);
                    }
                }
                // Returns true only once a swipe has consumed the gesture. Otherwise it returns
                // false, which leaves the event to the View, including the click listener above.
                return touchInfo.isConsumed();
            }
        });
    }

    public static void clearViewEffects(RecyclerView.ViewHolder holder)
    {
        resetItemView(holder);
    }

    public static void restoreItemView(RecyclerView.ViewHolder holder)
    {
        resetItemView(holder);
    }

    /**
     * Clears the running animation and restores alpha, scale, translation and rotation to
     * identity. Pivot X returns to half the measured width using integer division, so 101 px gives
     * 50. It also drops any interpolator set on the view's ViewPropertyAnimator.
     */
    private static void resetItemView(RecyclerView.ViewHolder holder) {

        holder.itemView.clearAnimation();

        View view = holder.itemView;

        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
        view.setTranslationY(0.0f);
        view.setTranslationX(0.0f);
        view.setRotation(0.0f);
        view.setRotationY(0.0f);
        view.setRotationX(0.0f);
        view.setPivotX(view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator((Interpolator)null);
    }

    /**
     * Supplies empty start and repeat callbacks so that the unpress listener only has to override
     * onAnimationEnd.
     */
    abstract static class SimpleAnimEndListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationRepeat(Animation animation) {}
    }
}
